// Stands in for Minecraft's BlockRenderLayer: the layer a block is drawn in.
package net.minecraft.util;

public enum BlockRenderLayer {
    /**
     * These are two of Minecraft's four layers.
     */
    SOLID, CUTOUT
}
