// Stands in for Minecraft's GuiButton: a button of a screen.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;

public class GuiButton extends Gui {

    protected static final ResourceLocation field_146122_a = new ResourceLocation("textures/gui/widgets.png");
    public int field_146127_k;
    public int field_146128_h;
    public int field_146129_i;
    public int field_146120_f;
    public int field_146121_g;
    public boolean field_146124_l = true;
    public boolean field_146125_m = true;
    protected boolean field_146123_n;
    public int packedFGColour;

    /**
     * Drops the text, which Minecraft's button keeps as its label; drawing and dragging below do
     * nothing.
     */
    public GuiButton(int id, int x, int y, int width, int height, String text) {
        this.field_146127_k = id;
        this.field_146128_h = x;
        this.field_146129_i = y;
        this.field_146120_f = width;
        this.field_146121_g = height;
    }

    protected int func_146114_a(boolean mouseOver) {
        return !this.field_146124_l ? 0 : mouseOver ? 2 : 1;
    }

    public void func_191745_a(Minecraft mc, int mouseX, int mouseY, float partialTicks) {
    }

    protected void func_146119_b(Minecraft mc, int mouseX, int mouseY) {
    }
}
