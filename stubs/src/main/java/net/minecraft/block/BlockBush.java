// Stands in for Minecraft's BlockBush: a plant on the ground (tall grass, flowers).
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockBush extends Block {

    public BlockBush(Material material) {
        super(material);
    }
}
