/*
 * Renders crop blocks whose quads are supplied by the block state itself rather than baked into
 * the model. init sets the crop particle texture and asks Ic2Crops to create its renderer. Quad
 * requests unpack a CropQuadStorage carried as the data of an IC2BlockState. The static fields
 * hold geometry, a face and a cache that are shared by every instance.
 */
package ic2.core.block.render.model;

import ic2.core.block.crop.Ic2Crops;
import ic2.core.block.crop.renders.CropEntry;
import ic2.core.block.crop.renders.CropQuadStorage;
import ic2.core.platform.textures.Ic2Icons;
import ic2.core.platform.textures.Ic2Models;
import ic2.core.platform.textures.models.BaseModel;
import ic2.core.util.helpers.BlockStateContainerIC2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.vecmath.Matrix4f;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.BlockFaceUV;
import net.minecraft.client.renderer.block.model.BlockPartFace;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.client.model.PerspectiveMapWrapper;

import org.apache.commons.lang3.tuple.Pair;
import org.lwjgl.util.vector.Vector3f;

public class ModelCrops extends BaseModel {
	/**
	 * Four vertical planes in the usual crop hash pattern: z = 12, x = 4, z = 4 and x = 12. Each
	 * spans 16 pixels and runs from y -1 to 15, so it sits one pixel lower than the block.
	 */
	public static Vector3f[][] sides = new Vector3f[][] { { new Vector3f(0, -1, 12), new Vector3f(16, 15, 12) }, { new Vector3f(4, -1, 0), new Vector3f(4, 15, 16) }, { new Vector3f(0, -1, 4), new Vector3f(16, 15, 4) }, { new Vector3f(12, -1, 0), new Vector3f(12, 15, 16) } };
	/**
	 * One face shared by all the planes, with a null cull face and full 0–16 UVs.
	 */
	public static BlockPartFace face = new BlockPartFace(null, -1, "", new BlockFaceUV(new float[] { 0, 0, 16, 16 }, 0));
	/**
	 * A shared static HashMap from CropEntry to its quads; it is not synchronized and is never
	 * cleared here.
	 */
	public static Map<CropEntry, List<BakedQuad>> quadStorage = new HashMap<CropEntry, List<BakedQuad>>();

	public ModelCrops() {
		super(Ic2Models.getBlockTransforms());
	}

	@Override
	public void init() {
		this.setParticalTexture(Ic2Icons.getTextures("bc")[0]);
		Ic2Crops.instance.createRenderer();
	}

	public Pair<? extends IBakedModel, Matrix4f> handlePerspective(ItemCameraTransforms.TransformType cameraTransformType) {
		return PerspectiveMapWrapper.handlePerspective(this, this.getCamera(), cameraTransformType);
	}

	@Override
	public List<BakedQuad> func_188616_a(IBlockState state, EnumFacing side, long rand) {
		// Only a null side and an IC2BlockState return quads; any other state, or any
		// side-specific call, gets the empty list.
		if (side == null && state instanceof BlockStateContainerIC2.IC2BlockState) {
			// The data must be a CropQuadStorage, or this cast throws ClassCastException.
			CropQuadStorage storage = (CropQuadStorage) ((BlockStateContainerIC2.IC2BlockState) state).getData();
			return storage.getQuads();
		}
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
}
