// Stands in for Minecraft's FontRenderer: draws text (a no-op) and measures it.
package net.minecraft.client.gui;

public class FontRenderer {

    public int func_78276_b(String text, int x, int y, int color) {
        return x;
    }

    public int func_78256_a(String text) {
        // Fixed 6 per character, unlike Minecraft.
        return text.length() * 6;
    }

    public int func_175063_a(String text, float x, float y, int color) {
        return (int) x;
    }

    public void func_78279_b(String text, int x, int y, int width, int color) {
    }
}
