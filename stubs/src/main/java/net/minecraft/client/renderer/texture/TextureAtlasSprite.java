// Stands in for Minecraft's TextureAtlasSprite: a picture on the texture atlas (not drawn here).
package net.minecraft.client.renderer.texture;

public class TextureAtlasSprite {
}
