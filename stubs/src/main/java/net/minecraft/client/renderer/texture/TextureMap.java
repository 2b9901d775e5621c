// Stands in for Minecraft's TextureMap: the block texture atlas.
package net.minecraft.client.renderer.texture;

import net.minecraft.util.ResourceLocation;

/**
 * Any name yields a new sprite, not Minecraft's missing one.
 */
public class TextureMap {

    public static final ResourceLocation field_110575_b = new ResourceLocation("textures/atlas/blocks.png");

    public boolean setTextureEntry(TextureAtlasSprite sprite) {
        return true;
    }

    public TextureAtlasSprite func_110572_b(String name) {
        return new TextureAtlasSprite(name);
    }

    private final TextureAtlasSprite missing = new TextureAtlasSprite("missingno");

    public TextureAtlasSprite func_174944_f() {
        return this.missing;
    }
}
