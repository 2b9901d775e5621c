/*
 * Bakes the model for one half of a door for one block state: a 3×16×16 slab with five faces. The
 * constructor picks the particle texture from the half, and init reads half, open flag, hinge side
 * and facing from the state to choose faces, UVs, textures and a rotation. The quad list that init
 * builds is handed out only for general, non-side-specific quad requests that carry a state.
 */
package ic2.core.block.render.model;

import ic2.core.platform.textures.Ic2Icons;
import ic2.core.platform.textures.Ic2Models;
import ic2.core.platform.textures.models.BaseModel;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;
import javax.vecmath.Matrix4f;

import net.minecraft.block.BlockDoor;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.BlockFaceUV;
import net.minecraft.client.renderer.block.model.BlockPartFace;
import net.minecraft.client.renderer.block.model.FaceBakery;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.block.model.ModelRotation;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.client.model.PerspectiveMapWrapper;

import org.apache.commons.lang3.tuple.Pair;
import org.lwjgl.util.vector.Vector3f;

public class BlockDoorModel extends BaseModel {
	/**
	 * UV rectangles per face, in the same order as the upper and lower arrays; openArray differs
	 * only by swapping the last two entries, the WEST and EAST faces.
	 */
	static float[][] closedArray = new float[][] { { 13, 0, 16, 16 }, { 3, 0, 0, 16 }, { 0, 0, 3, 16 }, { 0, 0, 16, 16 }, { 16, 0, 0, 16 } };
	static float[][] openArray = new float[][] { { 13, 0, 16, 16 }, { 3, 0, 0, 16 }, { 0, 0, 3, 16 }, { 16, 0, 0, 16 }, { 0, 0, 16, 16 } };
	/**
	 * The upper half bakes a top face and the lower half a bottom face, so neither half has a face
	 * where the two halves meet.
	 */
	static EnumFacing[] upper = new EnumFacing[] { EnumFacing.UP, EnumFacing.NORTH, EnumFacing.SOUTH, EnumFacing.WEST, EnumFacing.EAST };
	static EnumFacing[] lower = new EnumFacing[] { EnumFacing.DOWN, EnumFacing.NORTH, EnumFacing.SOUTH, EnumFacing.WEST, EnumFacing.EAST };
	IBlockState state;
	/**
	 * Filled only by init, which appends without clearing it first.
	 */
	List<BakedQuad> quads = new ArrayList<BakedQuad>();

	public BlockDoorModel(IBlockState state) {
		super(Ic2Models.getBlockTransforms());
		this.state = state;
		this.setParticalTexture(state.func_177229_b(BlockDoor.field_176523_O) == BlockDoor.EnumDoorHalf.UPPER ? Ic2Icons.getTextures("b0")[15] : Ic2Icons.getTextures("b0")[14]);
	}

	@Override
	public void init() {
		FaceBakery bake = this.getBakery();
		boolean up = this.state.func_177229_b(BlockDoor.field_176523_O) == BlockDoor.EnumDoorHalf.UPPER;
		boolean open = (Boolean) this.state.func_177229_b(BlockDoor.field_176519_b);
		boolean leftSided = this.state.func_177229_b(BlockDoor.field_176521_M) == BlockDoor.EnumHingePosition.LEFT;
		EnumFacing[] array = up ? upper : lower;
		// Swapped UVs are used only when the door is both open and left-hinged; every other
		// combination uses closedArray.
		float[][] data = open && leftSided ? openArray : closedArray;
		ModelRotation rotation = this.getRotation(open, leftSided, (EnumFacing) this.state.func_177229_b(BlockDoor.field_176520_a));
		for (int i = 0; i < array.length; i++) {
			EnumFacing side = array[i];
			// EAST gets a null cull face, so that face is never culled by a neighbouring block;
			// every other face culls on its own side.
			BlockPartFace face = new BlockPartFace(side == EnumFacing.EAST ? null : side, -1, "", new BlockFaceUV(data[i], 0));
			this.quads.add(bake.func_178414_a(new Vector3f(0, 0, 0), new Vector3f(3, 16, 16), face, this.getTexture(up, side), array[i], rotation, null, true, true));
		}
	}

	/**
	 * The upper half uses texture 15 on its top face and 14 on its other faces; the lower half
	 * uses 15 on all of its faces.
	 */
	public TextureAtlasSprite getTexture(boolean up, EnumFacing facing) {
		if (up)
			return facing == EnumFacing.UP ? Ic2Icons.getTextures("b0")[15] : Ic2Icons.getTextures("b0")[14];
		else
			return Ic2Icons.getTextures("b0")[15];
	}

	/**
	 * Chooses a Y rotation from three tables: closed, open and left-hinged, or open and
	 * right-hinged. For example, a door facing NORTH gives Y270 when closed, Y0 when open on the
	 * left and Y180 when open on the right. A facing that is not horizontal falls through to
	 * X0_Y0.
	 */
	public ModelRotation getRotation(boolean open, boolean leftSided, EnumFacing rotation) {
		if (!open) {
			switch (rotation) {
			case EAST:
				return ModelRotation.X0_Y0;
			case NORTH:
				return ModelRotation.X0_Y270;
			case SOUTH:
				return ModelRotation.X0_Y90;
			case WEST:
				return ModelRotation.X0_Y180;
			default:
				return ModelRotation.X0_Y0;
			}
		}
		if (leftSided) {
			switch (rotation) {
			case EAST:
				return ModelRotation.X0_Y90;
			case NORTH:
				return ModelRotation.X0_Y0;
			case SOUTH:
				return ModelRotation.X0_Y180;
			case WEST:
				return ModelRotation.X0_Y270;
			default:
				return ModelRotation.X0_Y0;
			}
		}
		switch (rotation) {
		case EAST:
			return ModelRotation.X0_Y270;
		case NORTH:
			return ModelRotation.X0_Y180;
		case SOUTH:
			return ModelRotation.X0_Y0;
		case WEST:
			return ModelRotation.X0_Y90;
		default:
			return ModelRotation.X0_Y0;
		}
	}

	@Override
	public List<BakedQuad> func_188616_a(@Nullable IBlockState state, @Nullable EnumFacing side, long rand) {
		// Every quad is returned with a null side, so side-specific calls and calls without a
		// state get the empty list.
		if (state != null && side == null)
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
