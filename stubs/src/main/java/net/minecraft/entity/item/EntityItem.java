// Stands in for Minecraft's EntityItem: an item lying in the world.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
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

    @Override
    protected void func_70014_b(NBTTagCompound nbt) {
        // Saves only the stack; Minecraft also saves its age, pickup delay and owner.
        nbt.func_74782_a("Item", this.stack.func_77955_b(new NBTTagCompound()));
    }

    @Override
    protected void func_70037_a(NBTTagCompound nbt) {
        this.stack = new ItemStack(nbt.func_74775_l("Item"));
    }
}
