/*
 * A model that bakes no quads. It supplies only a particle sprite and the shared block transforms,
 * and returns an empty list for every side. Unlike the other models here, its func_188618_c
 * returns true, and func_177556_c returns false.
 */
package ic2.core.platform.textures.models;

import ic2.core.platform.textures.Ic2Models;

import java.util.List;

import javax.annotation.Nullable;
import javax.vecmath.Matrix4f;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.client.model.PerspectiveMapWrapper;

import org.apache.commons.lang3.tuple.Pair;

public class TileModel extends BaseModel {

    public TileModel(TextureAtlasSprite sprite) {
        super(Ic2Models.getBlockTransforms());
        this.setParticalTexture(sprite);
    }

    @Override
    public void init() {
    }

    @Override
    public List<BakedQuad> func_188616_a(@Nullable IBlockState state, @Nullable EnumFacing side, long rand) {
        // Returns the same empty result for a null side and for all six sides.
        return getEmptyList();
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
        return true;
    }

    /**
     * Keeps this model for every view and applies only the matrix derived from the block
     * transforms.
     */
    public Pair<? extends IBakedModel, Matrix4f> handlePerspective(ItemCameraTransforms.TransformType cameraTransformType) {
        return Pair.of(this, PerspectiveMapWrapper.handlePerspective(this, this.getCamera(), cameraTransformType).getRight());
    }
}
