// Stands in for Minecraft's BlockRedstoneComparator: only its two modes.
package net.minecraft.block;

public class BlockRedstoneComparator {

    public enum Mode {
        COMPARE,
        SUBTRACT
    }
}
