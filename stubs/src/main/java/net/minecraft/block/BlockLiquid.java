// Stands in for Minecraft's BlockLiquid: water and lava as blocks.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockLiquid extends Block {

    public BlockLiquid(Material material) {
        super(material);
    }
}
