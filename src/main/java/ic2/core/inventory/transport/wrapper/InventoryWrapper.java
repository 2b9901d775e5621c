/*
 * Passes slot reads, writes and insert checks straight to the IC2 inventory, and removal splits
 * the stack getStackInSlot returns. The stack limit is fixed at 64 and the change notice does
 * nothing, so saving is left to the wrapped inventory.
 */
package ic2.core.inventory.transport.wrapper;

import ic2.core.inventory.base.IHasInventory;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

// Shows an IC2 inventory as a plain one: every slot, from every side
public class InventoryWrapper implements IInventory {

    IHasInventory inv;

    public InventoryWrapper(IHasInventory inv) {
        this.inv = inv;
    }

    @Override
    public int func_70302_i_() {
        return this.inv.getSlotCount();
    }

    @Override
    public ItemStack func_70301_a(int index) {
        return this.inv.getStackInSlot(index);
    }

    @Override
    public ItemStack func_70298_a(int index, int count) {
        ItemStack stack = this.inv.getStackInSlot(index);
        // An empty slot gives the shared empty stack; splitting takes at most the count the slot
        // holds.
        return stack.func_190926_b() ? ItemStack.field_190927_a : stack.func_77979_a(count);
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        this.inv.setStackInSlot(index, stack);
    }

    @Override
    public int func_70297_j_() {
        // 64 for every slot, whatever limits the IC2 inventory sets.
        return 64;
    }

    @Override
    public void func_70296_d() {
    }

    @Override
    public boolean func_94041_b(int index, ItemStack stack) {
        return this.inv.canInsert(index, stack);
    }
}
