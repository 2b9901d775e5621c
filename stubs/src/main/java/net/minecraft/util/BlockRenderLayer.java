// Stands in for Minecraft's BlockRenderLayer: the pass a block is drawn in.
package net.minecraft.util;

public enum BlockRenderLayer {
    SOLID,
    CUTOUT
}
