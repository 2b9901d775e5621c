/*
 * Extends the basic block model by adding six extra quads into the inherited quads list 6, one per
 * side, on a box inset 0.005 from every block edge. The texture, colour flag and modifier for each
 * quad come from the block's own interfaces.
 */
package ic2.core.block.render.model;

import ic2.core.platform.textures.Ic2Models;
import ic2.core.platform.textures.models.BasicBlockModel;
import ic2.core.platform.textures.obj.IBlockTextureModifier;
import ic2.core.platform.textures.obj.IColorEffectedTexture;
import ic2.core.platform.textures.obj.IFacingBlock;
import ic2.core.platform.textures.obj.ITexturedBlock;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.BlockPartFace;
import net.minecraft.client.renderer.block.model.ModelRotation;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.EnumFacing;

import org.lwjgl.util.vector.Vector3f;

public class PlasmafierModel extends BasicBlockModel {
	public PlasmafierModel(ITexturedBlock block, IBlockState state) {
		super(block, state);
	}

	@Override
	public void init() {
		super.init();
		boolean color = block instanceof IColorEffectedTexture;
		EnumFacing blockFacing = EnumFacing.NORTH;
		if (block instanceof IFacingBlock) {
			IFacingBlock facing = (IFacingBlock) block;
			if (facing.hasRotation(meta))
				blockFacing = facing.getRotation(meta);
		}
		IBlockTextureModifier modifier = (block instanceof IBlockTextureModifier? (IBlockTextureModifier) (block) : null);
		// The vector named max holds the 0.005 corner and min holds the 15.995 corner. min is
		// passed first, so on each axis the box runs from 15.995 down to 0.005.
		Vector3f max = new Vector3f(0.005F, 0.005F, 0.005F);
		Vector3f min = new Vector3f(15.995F, 15.995F, 15.995F);
		for (EnumFacing side : EnumFacing.field_82609_l) {
			// createBlockFace gets the colour flag and the modifier; the modifier is null when
			// block does not implement IBlockTextureModifier.
			BlockPartFace face = createBlockFace(side, color, modifier);
			// The sprite comes from the texture for func_176734_d of the side, not for the side
			// itself, and the lookup goes through getIconSafe.
			TextureAtlasSprite sprite = Ic2Models.getIconSafe(block.getTextureFromState(meta, side.func_176734_d()));
			quads[6].add(getBakery().func_178414_a(min, max, face, sprite, side, ModelRotation.X0_Y0, null, true, true));
		}
	}
}
