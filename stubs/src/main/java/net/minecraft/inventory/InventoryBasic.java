// Stands in for Minecraft's InventoryBasic: a plain named inventory of a fixed size.
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class InventoryBasic implements IInventory {

    private final NonNullList<ItemStack> stacks;

    /**
     * The title and name flag are dropped here, unlike Minecraft.
     */
    public InventoryBasic(String title, boolean customName, int size) {
        this.stacks = NonNullList.func_191197_a(size, ItemStack.field_190927_a);
    }

    @Override
    public int func_70302_i_() {
        return this.stacks.size();
    }

    @Override
    public ItemStack func_70301_a(int index) {
        return index >= 0 && index < this.stacks.size() ? this.stacks.get(index) : ItemStack.field_190927_a;
    }

    @Override
    public ItemStack func_70298_a(int index, int count) {
        ItemStack stack = this.func_70301_a(index);
        return stack.func_190926_b() ? ItemStack.field_190927_a : stack.func_77979_a(count);
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        this.stacks.set(index, stack);
    }

    @Override
    public int func_70297_j_() {
        return 64;
    }

    /**
     * Empty here; Minecraft's version tells the inventory's change listeners.
     */
    @Override
    public void func_70296_d() {
    }

    @Override
    public boolean func_94041_b(int index, ItemStack stack) {
        return true;
    }
}
