// Stands in for Minecraft's TileEntityBeacon: the beacon's tile with its one payment slot.
package net.minecraft.tileentity;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

/**
 * func_94041_b accepts any item here, whereas the game's beacon takes only payment items; this
 * stub has no beam or effects.
 */
public class TileEntityBeacon extends TileEntity implements IInventory {

    private ItemStack payment = ItemStack.field_190927_a;

    @Override
    public int func_70302_i_() {
        return 1;
    }

    @Override
    public ItemStack func_70301_a(int index) {
        return index == 0 ? this.payment : ItemStack.field_190927_a;
    }

    @Override
    public ItemStack func_70298_a(int index, int count) {
        ItemStack stack = this.func_70301_a(index);
        return stack.func_190926_b() ? ItemStack.field_190927_a : stack.func_77979_a(count);
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        if (index == 0) {
            this.payment = stack;
        }
    }

    @Override
    public int func_70297_j_() {
        return 1;
    }

    @Override
    public boolean func_94041_b(int index, ItemStack stack) {
        return true;
    }
}
