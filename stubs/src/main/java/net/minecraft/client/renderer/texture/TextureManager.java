// Stands in for Minecraft's TextureManager: binds textures for drawing (a no-op).
package net.minecraft.client.renderer.texture;

import net.minecraft.util.ResourceLocation;

public class TextureManager {

    public void func_110577_a(ResourceLocation texture) {
    }

    public ITextureObject getTexture(ResourceLocation texture) {
        // Never null here; Minecraft gives null for a texture not yet loaded.
        return () -> 0;
    }
}
