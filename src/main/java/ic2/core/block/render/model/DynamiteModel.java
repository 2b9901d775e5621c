/*
 * Bakes the quads for a stick of dynamite placed against one face. For the DOWN direction, it
 * builds a thin upright stick with top and bottom caps, plus two crossed full-size planes. For any
 * other direction, it builds one small box, tilts it by -22.5° about the Z axis and then turns it
 * by a Y rotation chosen from the direction. The quads are built once in init and returned only
 * for general, non-side-specific requests that carry a state.
 */
package ic2.core.block.render.model;

import ic2.core.platform.textures.Ic2Models;
import ic2.core.platform.textures.models.BaseModel;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;
import javax.vecmath.Matrix4f;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.BlockFaceUV;
import net.minecraft.client.renderer.block.model.BlockPartFace;
import net.minecraft.client.renderer.block.model.BlockPartRotation;
import net.minecraft.client.renderer.block.model.FaceBakery;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.block.model.ModelRotation;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.client.model.PerspectiveMapWrapper;

import org.apache.commons.lang3.tuple.Pair;
import org.lwjgl.util.vector.Vector3f;

public class DynamiteModel extends BaseModel {
	EnumFacing direction;
	/**
	 * Filled by init, which appends to it; nothing else adds to or clears it.
	 */
	List<BakedQuad> quads = new ArrayList<BakedQuad>();

	public DynamiteModel(TextureAtlasSprite texture, EnumFacing direction) {
		super(Ic2Models.getBlockTransforms());
		this.setParticalTexture(texture);
		this.direction = direction;
	}

	@Override
	public void init() {
		FaceBakery bake = this.getBakery();
		if (this.direction == EnumFacing.DOWN) {
			// The first two quads are only the DOWN and UP caps of a 2×10×2 stick centred on the
			// block, with UV patches (7,13)-(9,15) and (7,6)-(9,8).
			this.quads.add(bake.func_178414_a(new Vector3f(7, 0, 7), new Vector3f(9, 10, 9), new BlockPartFace(null, -1, "", new BlockFaceUV(new float[] { 7, 13, 9, 15 }, 0)), this.func_177554_e(), EnumFacing.DOWN, ModelRotation.X0_Y0, null, true, false));
			this.quads.add(bake.func_178414_a(new Vector3f(7, 0, 7), new Vector3f(9, 10, 9), new BlockPartFace(null, -1, "", new BlockFaceUV(new float[] { 7, 6, 9, 8 }, 0)), this.func_177554_e(), EnumFacing.UP, ModelRotation.X0_Y0, null, true, false));
			// These four quads are the sides of a cross: the west and east faces of a 2-thick slab
			// across X, and the north and south faces of one across Z, each using the full
			// texture.
			this.quads.add(bake.func_178414_a(new Vector3f(7, 0, 0), new Vector3f(9, 16, 16), new BlockPartFace(null, -1, "", new BlockFaceUV(new float[] { 0, 0, 16, 16 }, 0)), this.func_177554_e(), EnumFacing.WEST, ModelRotation.X0_Y0, null, true, false));
			this.quads.add(bake.func_178414_a(new Vector3f(7, 0, 0), new Vector3f(9, 16, 16), new BlockPartFace(null, -1, "", new BlockFaceUV(new float[] { 0, 0, 16, 16 }, 0)), this.func_177554_e(), EnumFacing.EAST, ModelRotation.X0_Y0, null, true, false));
			this.quads.add(bake.func_178414_a(new Vector3f(0, 0, 7), new Vector3f(16, 16, 9), new BlockPartFace(null, -1, "", new BlockFaceUV(new float[] { 0, 0, 16, 16 }, 0)), this.func_177554_e(), EnumFacing.NORTH, ModelRotation.X0_Y0, null, true, false));
			this.quads.add(bake.func_178414_a(new Vector3f(0, 0, 7), new Vector3f(16, 16, 9), new BlockPartFace(null, -1, "", new BlockFaceUV(new float[] { 0, 0, 16, 16 }, 0)), this.func_177554_e(), EnumFacing.SOUTH, ModelRotation.X0_Y0, null, true, false));
		} else {
			// The rotation pivot in pixel units, divided by 16 to give block units: (0, 3.5, 8)
			// becomes (0, 0.21875, 0.5), at the bottom of the box on its X=0 side.
			Vector3f vector = new Vector3f(0, 3.5f, 8);
			vector.scale(1 / 16.0f);
			// The direction is converted through func_176732_a and func_176736_b into an index
			// into ModelRotation.values(), so only rotations reachable through that index can be
			// used.
			ModelRotation rot = ModelRotation.values()[this.direction.func_176732_a(EnumFacing.Axis.Y).func_176736_b()];
			for (EnumFacing facing : EnumFacing.field_82609_l) {
				// All six faces come from the same 2×10×2 box, from x -1 to 1, so before rotation
				// the box extends past the block's west edge.
				this.quads.add(bake.func_178414_a(new Vector3f(-1, 3.5f, 7), new Vector3f(1, 13.5f, 9), new BlockPartFace(null, -1, "", new BlockFaceUV(new float[] { 7, 7, 9, 9 }, 0)), this.func_177554_e(), facing, rot, new BlockPartRotation(vector, EnumFacing.Axis.Z, -22.5f, false), true, false));
			}
		}
	}

	@Override
	public List<BakedQuad> func_188616_a(@Nullable IBlockState state, @Nullable EnumFacing side, long rand) {
		if (side == null && state != null)
			return this.quads;
		return this.getEmptyList();
	}

	@Override
	public boolean func_177555_b() {
		return true;
	}

	public boolean func_177556_c() {
		return false;
	}

	@Override
	public boolean func_188618_c() {
		return false;
	}

	public Pair<? extends IBakedModel, Matrix4f> handlePerspective(ItemCameraTransforms.TransformType cameraTransformType) {
		return PerspectiveMapWrapper.handlePerspective(this, this.getCamera(), cameraTransformType);
	}
}
