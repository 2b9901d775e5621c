// Stands in for Minecraft's ItemCloth: the item of a coloured block, placing the colour of its damage.
package net.minecraft.item;

import net.minecraft.block.Block;

public class ItemCloth extends ItemBlock {

    public ItemCloth(Block block) {
        super(block);
        this.func_77627_a(true);
    }

    @Override
    public int func_77647_b(int damage) {
        return damage;
    }
}
