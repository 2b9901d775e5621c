// Stands in for Minecraft's EntityItem: an item lying in the world.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityItem extends Entity {

    public EntityItem(World world) {
        super(world);
    }

    public EntityItem(World world, double x, double y, double z, ItemStack stack) {
        super(world);
        this.setPosition(x, y, z);
        this.stack = stack;
    }

    public ItemStack stack = ItemStack.field_190927_a;
}
