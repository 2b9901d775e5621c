// Stands in for Minecraft's ITextureObject: a loaded texture (nothing is loaded here).
package net.minecraft.client.renderer.texture;

public interface ITextureObject {

    int func_110552_b();
}
