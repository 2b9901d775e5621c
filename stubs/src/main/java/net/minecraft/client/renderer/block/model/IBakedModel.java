// Stands in for Minecraft's IBakedModel: a model ready to draw.
package net.minecraft.client.renderer.block.model;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;
import javax.vecmath.Matrix4f;

import org.apache.commons.lang3.tuple.Pair;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.EnumFacing;

public interface IBakedModel {

    TextureAtlasSprite func_177554_e();

    /**
     * Empty unless overridden here; in Minecraft each model must give its own quads.
     */
    default List<BakedQuad> func_188616_a(@Nullable IBlockState state, @Nullable EnumFacing side, long rand) {
        return Collections.emptyList();
    }

    default boolean func_177555_b() {
        return false;
    }

    default boolean func_177556_c() {
        return false;
    }

    default boolean func_188618_c() {
        return false;
    }

    default ItemOverrideList func_188617_f() {
        return new ItemOverrideList(Collections.emptyList());
    }

    // Forge's: the model to draw for that view, and how to move it
    default Pair<? extends IBakedModel, Matrix4f> handlePerspective(ItemCameraTransforms.TransformType type) {
        return Pair.of(this, null);
    }
}
