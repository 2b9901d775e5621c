// Stands in for Minecraft's InventoryCrafting: the crafting grid, row by row.
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class InventoryCrafting implements IInventory {

    private final NonNullList<ItemStack> stacks;

    /**
     * The container is dropped here, unlike Minecraft, whose grid tells it of each change so the
     * craft result updates.
     */
    public InventoryCrafting(Container container, int width, int height) {
        this.stacks = NonNullList.func_191197_a(width * height, ItemStack.field_190927_a);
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
    public void func_70299_a(int index, ItemStack stack) {
        this.stacks.set(index, stack);
    }

    @Override
    public ItemStack func_70298_a(int index, int count) {
        ItemStack stack = this.func_70301_a(index);
        return stack.func_190926_b() || count <= 0 ? ItemStack.field_190927_a : stack.func_77979_a(count);
    }

    public ItemStack func_70304_b(int index) {
        ItemStack stack = this.func_70301_a(index);
        this.stacks.set(index, ItemStack.field_190927_a);
        return stack;
    }

    @Override
    public int func_70297_j_() {
        return 64;
    }

    @Override
    public void func_70296_d() {
    }

    @Override
    public boolean func_94041_b(int index, ItemStack stack) {
        return true;
    }
}
