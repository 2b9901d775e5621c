/*
 * Builds the model for the crop sticks themselves, using DefaultCropRenderer's four vertical
 * planes and a sprite picked by stage from the "bc" texture set. Unlike the crop renderers, it
 * does not shift any corners, so the two quads baked for each plane lie in the same plane.
 */
package ic2.core.block.crop.renders;

import ic2.api.classic.crops.ICustomCropRenderer;
import ic2.core.platform.textures.Ic2Icons;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.BlockFaceUV;
import net.minecraft.client.renderer.block.model.BlockPartFace;
import net.minecraft.client.renderer.block.model.FaceBakery;
import net.minecraft.client.renderer.block.model.ModelRotation;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.util.vector.Vector3f;

public class StickRenderer implements ICustomCropRenderer {

	@SideOnly(Side.CLIENT)
	@Override
	public List<BakedQuad> createQuads(int stage, boolean fancy, FaceBakery bake) {
		List<BakedQuad> quads = new ArrayList<BakedQuad>();
		// The stage is used directly as an index into this texture array, so it must be a valid
		// index for that array.
		TextureAtlasSprite sprite = Ic2Icons.getTextures("bc")[stage];
		BlockPartFace face = new BlockPartFace(null, -1, "", new BlockFaceUV(new float[] { 0.0f, 0.0f, 16.0f, 16.0f }, 0));
		for (EnumFacing facing : EnumFacing.field_176754_o) {
			// The shared corners are used as they are, because nothing here modifies them.
			Vector3f min = DefaultCropRenderer.sides[facing.func_176736_b()][0], max = DefaultCropRenderer.sides[facing.func_176736_b()][1];

			// Each plane is baked for the facing and for its opposite, making it visible from both
			// sides.
			quads.add(bake.func_178414_a(min, max, face, sprite, facing, ModelRotation.X0_Y0, null, true, false));
			quads.add(bake.func_178414_a(min, max, face, sprite, facing.func_176734_d(), ModelRotation.X0_Y0, null, true, false));
		}
		return quads;
	}

}
