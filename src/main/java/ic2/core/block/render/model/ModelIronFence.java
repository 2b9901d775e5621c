/*
 * Builds baked quads for an iron fence pole: a centre post, plus upper and lower rail pieces on
 * each connected side, and optionally a separate item model made of two posts joined by
 * full-length rails. init bakes both lists once. The quad getter returns the item list when no
 * block state is given and the block list otherwise, and nothing for a specific side. The block
 * list comes only from the base state passed to the constructor.
 */
package ic2.core.block.render.model;

import ic2.core.block.misc.BlockFencePole;
import ic2.core.platform.textures.Ic2Icons;
import ic2.core.platform.textures.Ic2Models;
import ic2.core.platform.textures.models.BaseModel;

import java.util.ArrayList;
import java.util.List;

import javax.vecmath.Matrix4f;

import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.BlockFaceUV;
import net.minecraft.client.renderer.block.model.BlockPartFace;
import net.minecraft.client.renderer.block.model.BlockPartRotation;
import net.minecraft.client.renderer.block.model.FaceBakery;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.block.model.ModelRotation;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.client.model.PerspectiveMapWrapper;

import org.apache.commons.lang3.tuple.Pair;
import org.lwjgl.util.vector.Vector3f;

public class ModelIronFence extends BaseModel {
	/**
	 * UV rectangles for the rail faces. The first index is 0 for the upper rail (y 12 to 15) and 1
	 * for the lower rail (y 6 to 9). The second index is the ordinal of the face being baked. Slot
	 * 3 holds an empty array, but both bakers skip the SOUTH face (ordinal 3), so that slot is
	 * never read.
	 */
	float[][][] faces = new float[][][] {
			{
					{
							7F, 0F, 9F, 9F } , {
							7F, 0F, 9F, 9F } , {
							7F, 1F, 9F, 4F } , new float[0] , {
							0F, 1F, 9F, 4F } , {
							0F, 1F, 9F, 4F }
			} , {
							{
									7F, 0F, 9F, 9F } , {
									7F, 0F, 9F, 9F } , {
									7F, 7F, 9F, 10F } , new float[0] , {
									0F, 7F, 9F, 10F } , {
									0F, 7F, 9F, 10F }
			}
	};
	/**
	 * Connection properties indexed by func_176736_b of a horizontal facing. The same index also
	 * picks the ModelRotation used to turn that side's rails.
	 */
	PropertyBool[] connectArray = new PropertyBool[] {
			BlockFencePole.north, BlockFencePole.east,
			BlockFencePole.south, BlockFencePole.west };
	/**
	 * Shared face with a full 0..16 UV and tint index -1, used for the posts.
	 */
	static final BlockPartFace face = new BlockPartFace(null, -1, "",
			new BlockFaceUV(new float[] { 0, 0, 16, 16 }, 0));
	IBlockState base;
	List<BakedQuad> itemQuads = new ArrayList<BakedQuad>();
	List<BakedQuad> quads = new ArrayList<BakedQuad>();
	boolean items;

	/**
	 * includeItems decides whether init also fills itemQuads; if it is false, null-state requests
	 * get an empty list.
	 */
	public ModelIronFence(IBlockState base, boolean includeItems) {
		super(Ic2Models.getBlockTransforms());
		this.base = base;
		this.items = includeItems;
	}

	@Override
	public void init() {
		this.setParticalTexture(Ic2Models
				.getIconSafe(Ic2Icons.getTextures("b0")[1]));
		if (this.items)
			this.createItemQuads();
		// Baked from base only, so any other state passed to the getter still gets base's
		// connections.
		this.quads.addAll(createQuads(this.base));
	}

	@Override
	public Pair<? extends IBakedModel, Matrix4f> handlePerspective(
			ItemCameraTransforms.TransformType cameraTransformType) {
		return PerspectiveMapWrapper.handlePerspective(this, getCamera(),
				cameraTransformType);
	}

	@Override
	public List<BakedQuad> func_188616_a(IBlockState state, EnumFacing side,
			long rand) {
		// Every quad is served on the null side, and each specific side gets the empty list, so no
		// face is culled against neighbours.
		if (side != null)
			return getEmptyList();
		if (state == null)
			return this.itemQuads;
		return this.quads;
	}

	private List<BakedQuad> createQuads(IBlockState state) {
		List<BakedQuad> quads = new ArrayList<BakedQuad>();
		FaceBakery bake = getBakery();
		// Each of the six facings bakes one face of the 4x16x4 post, which spans x and z 6 to 10.
		for (EnumFacing rotation : EnumFacing.field_82609_l) {
			quads.add(bake.func_178414_a(new Vector3f(6.0F, 0.0F, 6.0F),
					new Vector3f(10.0F, 16.0F, 10.0F), face,
					func_177554_e(), rotation, ModelRotation.X0_Y0,
					(BlockPartRotation)null, true, true));
			// Skipping SOUTH avoids the empty UV slot at ordinal 3 of faces, so the rails get no
			// south-facing quad.
			if (rotation != EnumFacing.SOUTH)
				for (EnumFacing facing : EnumFacing.field_176754_o)
					if (((Boolean) state
							.func_177229_b(this.connectArray[facing
									.func_176736_b()])).booleanValue()) {
						quads.add(bake.func_178414_a(new Vector3f(7.0F, 12.0F, 0.0F),
								new Vector3f(9.0F, 15.0F, 6.0F),
								new BlockPartFace(null, 0, "",
										new BlockFaceUV(this.faces[0][rotation
												.ordinal()], 0)),
								func_177554_e(), rotation,
								ModelRotation
										.values()[facing.func_176736_b()],
								(BlockPartRotation)null, true, true));
						quads.add(bake.func_178414_a(new Vector3f(7.0F, 6.0F, 0.0F),
								new Vector3f(9.0F, 9.0F, 6.0F),
								new BlockPartFace(null, 0, "",
										new BlockFaceUV(this.faces[1][rotation
												.ordinal()], 0)),
								func_177554_e(), rotation,
								ModelRotation
										.values()[facing.func_176736_b()],
								(BlockPartRotation)null, true, true));
					}
		}
		return quads;
	}

	/**
	 * The item model has two posts, at z 0 to 4 and z 12 to 16, joined by rails spanning the full
	 * z range, all turned by X0_Y90. It appends to itemQuads, so each call adds another full set.
	 */
	public void createItemQuads() {
		FaceBakery bake = getBakery();
		for (EnumFacing rotation : EnumFacing.field_82609_l) {
			this.itemQuads.add(bake.func_178414_a(new Vector3f(6.0F, 0.0F, 0.0F),
					new Vector3f(10.0F, 16.0F, 4.0F), face,
					func_177554_e(), rotation, ModelRotation.X0_Y90,
					(BlockPartRotation)null, true, true));
			this.itemQuads.add(bake.func_178414_a(new Vector3f(6.0F, 0.0F, 12.0F),
					new Vector3f(10.0F, 16.0F, 16.0F), face,
					func_177554_e(), rotation, ModelRotation.X0_Y90,
					(BlockPartRotation)null, true, true));
			if (rotation != EnumFacing.SOUTH) {
				this.itemQuads.add(bake.func_178414_a(new Vector3f(7.0F, 12.0F, 0.0F),
						new Vector3f(9.0F, 15.0F, 16.0F),
						new BlockPartFace(null, -1, "",
								new BlockFaceUV(this.faces[0][rotation
										.ordinal()], 0)),
						func_177554_e(), rotation, ModelRotation.X0_Y90,
						(BlockPartRotation)null, true, true));
				this.itemQuads.add(bake.func_178414_a(new Vector3f(7.0F, 6.0F, 0.0F),
						new Vector3f(9.0F, 9.0F, 16.0F),
						new BlockPartFace(null, -1, "",
								new BlockFaceUV(this.faces[1][rotation
										.ordinal()], 0)),
						func_177554_e(), rotation, ModelRotation.X0_Y90,
						(BlockPartRotation)null, true, true));
			}
		}
	}

	public boolean func_177555_b() {
		return true;
	}

	public boolean func_177556_c() {
		return true;
	}

	public boolean func_188618_c() {
		return false;
	}
}
