// Stands in for Minecraft's ColorizerFoliage: leaf tints are drawing, so the birch tint is no tint (-1) here.
package net.minecraft.world;

public class ColorizerFoliage {

    public static int func_77469_b() {
        return -1;
    }
}
