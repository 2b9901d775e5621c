/*
 * Renders a retexturable wall by returning the quad list stored in the block state's data. It also
 * keeps a static cache of full-block quads per sprite, one for each of the six faces and each
 * rotation value. A least-recently-used list caps the cache at 1000 sprites. init empties the
 * cache, and onLaterLoad then rebakes every sprite still in the use list so those entries are
 * ready again.
 */
package ic2.core.block.render.model;

import ic2.api.classic.event.RetextureEventClassic;
import ic2.core.block.base.util.texture.TextureCopyStorage;
import ic2.core.platform.textures.Ic2Models;
import ic2.core.platform.textures.models.BaseModel;
import ic2.core.platform.textures.obj.ILateModel;
import ic2.core.util.helpers.BlockStateContainerIC2;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.vecmath.Matrix4f;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.BlockFaceUV;
import net.minecraft.client.renderer.block.model.BlockPartFace;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.block.model.ModelRotation;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.client.model.PerspectiveMapWrapper;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.apache.commons.lang3.tuple.Pair;
import org.lwjgl.util.vector.Vector3f;

public class ModelTexturedWall extends BaseModel implements ILateModel {
	/**
	 * Keyed by sprite. Each array is indexed by [face index from func_176745_a][rotation ordinal].
	 */
	public static Map<TextureAtlasSprite, BakedQuad[][]> quadCache = new HashMap<TextureAtlasSprite, BakedQuad[][]>();

	/**
	 * Cached sprites in use order, oldest first; getCache moves a sprite to the end on each
	 * lookup.
	 */
	public static LinkedList<TextureAtlasSprite> lastUsed = new LinkedList<TextureAtlasSprite>();
	public static Vector3f minVec = new Vector3f(0, 0, 0);
	public static Vector3f maxVec = new Vector3f(16, 16, 16);
	public static float[] texData = { 0, 0, 16, 16 };

	public ModelTexturedWall(TextureAtlasSprite texture) {
		super(Ic2Models.getBlockTransforms());
		this.setParticalTexture(texture);
	}

	@Override
	public void init() {
		quadCache.clear();
	}

	@Override
	public void onLaterLoad() {
		// The list is copied before clearing because getCache adds each sprite back to lastUsed,
		// which would otherwise change the list being iterated.
		List<TextureAtlasSprite> sprites = new LinkedList<TextureAtlasSprite>(lastUsed);
		lastUsed.clear();
		for (TextureAtlasSprite sprite : sprites)
			getCache(sprite);
	}

	@Override
	public Pair<? extends IBakedModel, Matrix4f> handlePerspective(
			ItemCameraTransforms.TransformType cameraTransformType) {
		return PerspectiveMapWrapper.handlePerspective(this, getCamera(), cameraTransformType);
	}

	@Override
	public List<BakedQuad> func_188616_a(IBlockState state, EnumFacing side, long rand) {
		// Only the null side of an IC2BlockState yields quads. Its data must be a
		// TextureCopyStorage.QuadList, since it is cast without a check.
		if (side == null && state instanceof BlockStateContainerIC2.IC2BlockState) {
			TextureCopyStorage.QuadList copy = (TextureCopyStorage.QuadList) ((BlockStateContainerIC2.IC2BlockState) state).getData();
			return copy.getQuads();
		}
		return getEmptyList();
	}

	@Override
	public boolean func_177555_b() {
		return true;
	}

	@Override
	public boolean func_177556_c() {
		return true;
	}

	@Override
	public boolean func_188618_c() {
		return false;
	}

	@SideOnly(Side.CLIENT)
	public static BakedQuad copyWithIndex(BakedQuad base, int newIndex) {
		return new BakedQuad(base.func_178209_a(), newIndex, base.func_178210_d(), base.func_187508_a(), base.shouldApplyDiffuseLighting(), base.getFormat());
	}

	@SideOnly(Side.CLIENT)
	public static BakedQuad[][] getCache(TextureAtlasSprite sprite) {
		BakedQuad[][] quads = quadCache.get(sprite);
		if (quads == null) {
			// One quad for each face and Rotation value, all on the full 0..16 box with full UV;
			// getRotation of the rotation value sets the UV rotation.
			quads = new BakedQuad[6][4];
			for (EnumFacing facing : EnumFacing.field_82609_l) {
				for (RetextureEventClassic.Rotation rotation : RetextureEventClassic.Rotation.values())
					quads[facing.func_176745_a()][rotation.ordinal()] = Ic2Models.getBakery()
							.func_178414_a(minVec, maxVec,
									new BlockPartFace(null, -1, "", new BlockFaceUV(texData,
											rotation.getRotation())),
									sprite, facing, ModelRotation.X0_Y0, null, true, true );
			}
			quadCache.put(sprite, quads);
		}
		// Removing and then re-adding moves the sprite to the newest end, so it is never listed
		// twice.
		lastUsed.remove(sprite);
		lastUsed.add(sprite);
		// At most one sprite is evicted per call. For example, with 1000 entries, a new sprite
		// makes 1001, and the oldest is dropped from both the list and the cache.
		if (lastUsed.size() > 1000)
			quadCache.remove(lastUsed.pollFirst());
		return quads;
	}
}
