package ic2.core.platform.textures;

import com.google.common.collect.ImmutableMap;

import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraftforge.common.model.TRSRTransformation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

// The view moves of IC2's models
@SideOnly(Side.CLIENT)
public class Ic2Models {

    // items are drawn as the host draws a flat item: no view of their own
    public static ImmutableMap<ItemCameraTransforms.TransformType, TRSRTransformation> getItemTransforms() {
        return ImmutableMap.of();
    }

    // blocks too are drawn as the host draws a plain block
    public static ImmutableMap<ItemCameraTransforms.TransformType, TRSRTransformation> getBlockTransforms() {
        return ImmutableMap.of();
    }

    static final TextureAtlasSprite blank = new TextureAtlasSprite();

    // missing art is a blank picture
    public static TextureAtlasSprite getIconSafe(TextureAtlasSprite sprite) {
        return sprite == null ? blank : sprite;
    }
}
