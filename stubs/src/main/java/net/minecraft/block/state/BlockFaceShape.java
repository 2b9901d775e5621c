// Stands in for Minecraft's BlockFaceShape: what a block's side offers its neighbours.
package net.minecraft.block.state;

public enum BlockFaceShape {
    SOLID,
    UNDEFINED
}
