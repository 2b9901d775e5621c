// Stands in for Minecraft's SoundCategory.
package net.minecraft.util;

public enum SoundCategory {
    /**
     * These are two of Minecraft's categories.
     */
    PLAYERS,
    BLOCKS
}
