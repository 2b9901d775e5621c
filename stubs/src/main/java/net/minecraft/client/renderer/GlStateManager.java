// Stands in for Minecraft's GlStateManager: OpenGL state (a no-op renderer).
package net.minecraft.client.renderer;

/**
 * Every method is empty here, so no OpenGL state changes, unlike Minecraft's GlStateManager.
 */
public class GlStateManager {

    public static void func_179124_c(float red, float green, float blue) {
    }

    public static void func_179131_c(float red, float green, float blue, float alpha) {
    }

    public static void func_179147_l() {
    }

    public static void func_179144_i(int texture) {
    }

    public static void func_187428_a(SourceFactor srcRgb, DestFactor dstRgb, SourceFactor srcAlpha, DestFactor dstAlpha) {
    }

    public static void func_187401_a(SourceFactor src, DestFactor dst) {
    }

    public enum SourceFactor {
        ONE,
        SRC_ALPHA
    }

    public enum DestFactor {
        ONE_MINUS_SRC_ALPHA,
        ZERO
    }

    public static void func_179094_E() {
    }

    public static void func_179121_F() {
    }

    public static void func_179152_a(float x, float y, float z) {
    }
}
