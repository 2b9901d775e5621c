// Stands in for Minecraft's Gui: the drawing helpers of screens and buttons (drawing is a no-op).
package net.minecraft.client.gui;

public class Gui {

    public static final net.minecraft.util.ResourceLocation field_110324_m = new net.minecraft.util.ResourceLocation("textures/gui/icons.png");

    protected float field_73735_i;

    public void func_73729_b(int x, int y, int textureX, int textureY, int width, int height) {
    }

    public void func_175175_a(int x, int y, net.minecraft.client.renderer.texture.TextureAtlasSprite sprite, int width, int height) {
    }

    public void func_73732_a(FontRenderer font, String text, int x, int y, int color) {
    }
}
