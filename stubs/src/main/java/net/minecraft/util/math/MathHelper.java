// Stands in for Minecraft's MathHelper: small number helpers.
package net.minecraft.util.math;

public class MathHelper {

    public static int func_76125_a(int value, int min, int max) {
        return value < min ? min : value > max ? max : value;
    }

    public static float func_76131_a(float value, float min, float max) {
        return value < min ? min : value > max ? max : value;
    }

    public static double func_151237_a(double value, double min, double max) {
        return value < min ? min : value > max ? max : value;
    }

    /**
     * Exact sine and cosine; Minecraft's come from a table and differ slightly.
     */
    public static float func_76126_a(float value) {
        return (float) Math.sin(value);
    }

    public static float func_76134_b(float value) {
        return (float) Math.cos(value);
    }

    public static int func_76128_c(double value) {
        return (int) Math.floor(value);
    }
}
