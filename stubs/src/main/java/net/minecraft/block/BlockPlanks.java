// Stands in for Minecraft's BlockPlanks: the kinds of wood.
package net.minecraft.block;

public class BlockPlanks {

    public enum EnumType {
        OAK,
        SPRUCE,
        BIRCH,
        JUNGLE,
        ACACIA,
        DARK_OAK
    }
}
