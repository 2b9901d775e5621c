/*
 * Exposes an IC2 inventory as a Forge item handler with every slot reachable, getting the
 * inventory from the InventoryHandler on each call. Insertion keeps canInsert and the stack limits
 * and works on copies, so the stack passed in is not changed; extraction splits the stack the slot
 * holds.
 */
package ic2.core.inventory.management;

import ic2.core.inventory.base.IHasInventory;

import net.minecraft.item.ItemStack;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemHandlerHelper;

// Every slot of the inventory, without side rules: the access from no side
public class InternalInventoryHandler implements IItemHandler {

    InventoryHandler handler;

    public InternalInventoryHandler(InventoryHandler handler) {
        this.handler = handler;
    }

    @Override
    public int getSlots() {
        return this.handler.getInventory().getSlotCount();
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return this.handler.getInventory().getStackInSlot(slot);
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        IHasInventory inv = this.handler.getInventory();
        // Returning the stack untouched reports that nothing went in.
        if (stack.func_190926_b() || !inv.canInsert(slot, stack)) {
            return stack;
        }
        ItemStack inSlot = inv.getStackInSlot(slot);
        // An occupied slot only takes the same item with matching tags.
        if (!inSlot.func_190926_b() && !ItemHandlerHelper.canItemStacksStack(stack, inSlot)) {
            return stack;
        }
        // Room is the lower of the item's and the slot's stack limits, minus what is there, capped
        // by what is offered: limits 64 and 16, 10 held, 20 offered gives min(6, 20) = 6 in and 14
        // back.
        int toAdd = Math.min(Math.min(stack.func_77976_d(), inv.getMaxStackSize(slot)) - inSlot.func_190916_E(), stack.func_190916_E());
        // A full slot, or one holding more than the limit, takes nothing.
        if (toAdd <= 0) {
            return stack;
        }
        if (!simulate) {
            // The slot gets a copy of the incoming stack sized to the new total.
            ItemStack result = stack.func_77946_l();
            result.func_190920_e(inSlot.func_190916_E() + toAdd);
            inv.setStackInSlot(slot, result);
        }
        ItemStack left = stack.func_77946_l();
        left.func_190918_g(toAdd);
        return left;
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack inSlot = this.handler.getInventory().getStackInSlot(slot);
        if (amount <= 0 || inSlot.func_190926_b()) {
            return ItemStack.field_190927_a;
        }
        // A simulation returns a sized copy and leaves the slot alone; the real call splits the
        // stack getStackInSlot returned.
        if (simulate) {
            ItemStack copy = inSlot.func_77946_l();
            copy.func_190920_e(Math.min(amount, inSlot.func_190916_E()));
            return copy;
        }
        return inSlot.func_77979_a(amount);
    }

    @Override
    public int getSlotLimit(int slot) {
        // The slot's own limit, leaving out the item's stack limit that insertItem also applies.
        return this.handler.getInventory().getMaxStackSize(slot);
    }
}
