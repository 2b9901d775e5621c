// Stands in for Minecraft's EnumBlockRenderType: how a block is drawn.
package net.minecraft.util;

public enum EnumBlockRenderType {
    /**
     * Minecraft has three more types.
     */
    MODEL
}
