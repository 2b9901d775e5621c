// Stands in for Minecraft's BlockStaticLiquid: still water and lava.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockStaticLiquid extends BlockLiquid {

    public BlockStaticLiquid(Material material) {
        super(material);
    }
}
