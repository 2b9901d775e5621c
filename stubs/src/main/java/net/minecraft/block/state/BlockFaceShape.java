// Stands in for Minecraft's BlockFaceShape: the shape of a block's face, for what attaches to it.
package net.minecraft.block.state;

public enum BlockFaceShape {
    SOLID, MIDDLE_POLE, UNDEFINED
}
