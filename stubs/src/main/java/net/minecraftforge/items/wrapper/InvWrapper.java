// Stands in for Forge's InvWrapper: an inventory's slots as an item handler.
package net.minecraftforge.items.wrapper;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.IItemHandlerModifiable;
import net.minecraftforge.items.ItemHandlerHelper;

public class InvWrapper implements IItemHandlerModifiable {

    private final IInventory inv;

    public InvWrapper(IInventory inv) {
        this.inv = inv;
    }

    @Override
    public int getSlots() {
        return this.inv.func_70302_i_();
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return this.inv.func_70301_a(slot);
    }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        this.inv.func_70299_a(slot, stack);
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        ItemStack inSlot = this.inv.func_70301_a(slot);
        if (stack.func_190926_b() || !this.inv.func_94041_b(slot, stack) || (!inSlot.func_190926_b() && !ItemHandlerHelper.canItemStacksStack(inSlot, stack))) {
            return stack;
        }
        int limit = Math.min(this.getSlotLimit(slot), stack.func_77976_d()) - inSlot.func_190916_E();
        int moved = Math.min(limit, stack.func_190916_E());
        if (moved <= 0) {
            return stack;
        }
        if (!simulate) {
            ItemStack put = stack.func_77946_l();
            put.func_190920_e(inSlot.func_190916_E() + moved);
            this.inv.func_70299_a(slot, put);
            this.inv.func_70296_d();
        }
        ItemStack left = stack.func_77946_l();
        left.func_190918_g(moved);
        return left;
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack inSlot = this.inv.func_70301_a(slot);
        if (amount <= 0 || inSlot.func_190926_b()) {
            return ItemStack.field_190927_a;
        }
        if (simulate) {
            ItemStack taken = inSlot.func_77946_l();
            taken.func_190920_e(Math.min(amount, inSlot.func_190916_E()));
            return taken;
        }
        ItemStack taken = this.inv.func_70298_a(slot, Math.min(amount, inSlot.func_190916_E()));
        this.inv.func_70296_d();
        return taken;
    }

    @Override
    public int getSlotLimit(int slot) {
        return this.inv.func_70297_j_();
    }
}
