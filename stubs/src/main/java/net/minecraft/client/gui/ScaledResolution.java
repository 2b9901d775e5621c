// Stands in for Minecraft's ScaledResolution: the scaled size of the client's screen.
package net.minecraft.client.gui;

public class ScaledResolution {

    private int width;
    private int height;

    /**
     * Always 0 here; Minecraft works it out from the window size and GUI scale.
     */
    public int func_78326_a() {
        return this.width;
    }

    public int func_78328_b() {
        return this.height;
    }
}
