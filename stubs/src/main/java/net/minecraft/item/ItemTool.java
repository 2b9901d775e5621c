// Stands in for Minecraft's ItemTool: a tool of a material that digs some blocks faster.
package net.minecraft.item;

import java.util.Set;

import net.minecraft.block.Block;

public class ItemTool extends Item {

    protected float field_77864_a = 4.0F;

    /**
     * Every argument is ignored; Minecraft takes durability and dig speed from the material.
     */
    protected ItemTool(float attackDamage, float attackSpeed, Item.ToolMaterial material, Set<Block> effectiveBlocks) {
        this.func_77625_d(1);
    }
}
