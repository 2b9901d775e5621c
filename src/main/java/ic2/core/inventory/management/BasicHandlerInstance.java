/*
 * Exposes a chosen list of an inventory's slots to one side as a Forge IItemHandler, mapping each
 * handler index to a real slot through slotList. Every insert or extract first checks the
 * InventoryHandler's access rule for that slot and side, then its input or output filter. When the
 * handler forces no duplicates, canInsert and getRoom scan all listed slots for equal items and
 * cap how many may enter, using per-item amounts from the handler's input limits.
 */
package ic2.core.inventory.management;

import ic2.api.recipe.IRecipeInput;
import ic2.core.inventory.base.IHasInventory;
import ic2.core.inventory.filters.IFilter;
import ic2.core.util.misc.StackUtil;

import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.Tuple;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemHandlerHelper;

public class BasicHandlerInstance implements IItemHandler {
    EnumFacing side;
    InventoryHandler handler;
    /**
     * Handler index i is inventory slot slotList.get(i), and an index outside the list throws from
     * List.get.
     */
    List<Integer> slotList;

    public BasicHandlerInstance(InventoryHandler inv, EnumFacing realSide, List<Integer> list) {
        this.handler = inv;
        this.side = realSide;
        this.slotList = list;
    }

    @Override
    public int getSlots() {
        return slotList.size();
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return handler.getInventory().getStackInSlot(slotList.get(slot));
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (stack.func_190926_b()) {
            return ItemStack.field_190927_a;
        }
        int realSlot = slotList.get(slot);
        if (!handler.getAccess(realSlot, side).canImport()) {
            return stack;
        }
        IFilter filter = handler.getInputFilter(realSlot);
        if (filter != null && !filter.matches(stack)) {
            return stack;
        }
        // Stays unlimited unless the no-duplicates check below sets a cap.
        int maxAllowed = Integer.MAX_VALUE;
        if (handler.isForceNoDuplicates()) {
            if (!canInsert(realSlot, stack)) {
                return stack;
            } else {
                // For example, with a limit of 64 and 50 equal items already across the listed
                // slots, at most 14 more may enter.
                maxAllowed = getRoom(realSlot, stack);
                if (maxAllowed <= 0) {
                    return stack;
                }
            }
        }
        IHasInventory inv = handler.getInventory();
        ItemStack invStack = inv.getStackInSlot(realSlot);
        if (invStack.func_190926_b()) {
            // The amount that fits is the smallest of the item's stack size, the slot's size and
            // the duplicate cap. For an incoming 50 with a cap of 16, the slot gets 16 and a stack
            // of 34 is returned.
            int max = Math.min(Math.min(stack.func_77976_d(), inv.getMaxStackSize(realSlot)), maxAllowed);
            // When the count equals max, execution falls through to the partial path, which
            // inserts max and returns a stack shrunk to zero.
            if (stack.func_190916_E() < max) {
                ItemStack copy = stack.func_77946_l();
                if (!simulate) {
                    inv.setStackInSlot(realSlot, copy);
                }
                return ItemStack.field_190927_a;
            }
            if (!simulate) {
                ItemStack inserted = stack.func_77946_l();
                inserted.func_190920_e(max);
                inv.setStackInSlot(realSlot, inserted);
            }
            // Simulation must leave the caller's stack untouched
            ItemStack remaining = stack.func_77946_l();
            remaining.func_190918_g(max);
            return remaining;
        }
        if (!ItemHandlerHelper.canItemStacksStack(stack, invStack)) {
            return stack;
        }
        // This is the free space left in the slot, capped by maxAllowed. For a slot holding 60 of
        // an item that stacks to 64 and an incoming 10, toAdd is 4, the slot becomes 64 and 6 are
        // returned.
        int toAdd = Math.min(
                Math.min(stack.func_77976_d(), inv.getMaxStackSize(realSlot)) - invStack.func_190916_E(),
                maxAllowed);
        if (toAdd <= 0) {
            return stack;
        }
        if (toAdd > stack.func_190916_E()) {
            if (!simulate) {
                ItemStack copy = invStack.func_77946_l();
                copy.func_190917_f(stack.func_190916_E());
                inv.setStackInSlot(realSlot, copy);
            }
            return ItemStack.field_190927_a;
        } else {
            ItemStack copy = stack.func_77946_l();
            // A simulation returns the same remainder a real insert would, without writing to the
            // inventory.
            if (simulate) {
                copy.func_190918_g(toAdd);
                return copy;
            }
            copy.func_190918_g(toAdd);
            ItemStack realCopy = invStack.func_77946_l();
            realCopy.func_190917_f(toAdd);
            inv.setStackInSlot(realSlot, realCopy);
            return copy;
        }
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        if (amount <= 0) {
            return ItemStack.field_190927_a;
        }
        int realSlot = slotList.get(slot);
        if (!handler.getAccess(realSlot, side).canExport()) {
            return ItemStack.field_190927_a;
        }
        IHasInventory inv = handler.getInventory();
        ItemStack stack = inv.getStackInSlot(realSlot);
        if (stack.func_190926_b()) {
            return ItemStack.field_190927_a;
        }
        IFilter exportFilter = handler.getOutputFilter(realSlot);
        if (exportFilter != null && !exportFilter.matches(stack)) {
            return ItemStack.field_190927_a;
        }
        ItemStack split;
        // A simulation copies the stack and caps the copy at amount. A real extraction splits the
        // items off the stack returned by getStackInSlot and makes no setStackInSlot call.
        if (simulate) {
            split = stack.func_77946_l();
            split.func_190920_e(Math.min(stack.func_190916_E(), amount));
        } else {
            split = stack.func_77979_a(amount);
        }
        return split;
    }

    /**
     * Returns false if the target slot holds an item that cannot stack with toInsert. Without
     * allowOnlyOneStack, any other listed slot holding an equal item blocks insertion. With it,
     * equal items in every listed slot, the target included, are summed, and insertion is allowed
     * while that sum is below the limit; for example, 30 + 20 is below 64, so it returns true.
     */
    public boolean canInsert(int mySlot, ItemStack toInsert) {
        IHasInventory inv = handler.getInventory();
        ItemStack myStack = inv.getStackInSlot(mySlot);
        if (!myStack.func_190926_b() && !ItemHandlerHelper.canItemStacksStack(myStack,
                toInsert)) {
            return false;
        }
        int count = 0;
        boolean allowStack = handler.isAllowOnlyOneStack();
        for (Integer slot : slotList) {
            if (slot == mySlot && !allowStack) {
                continue;
            }
            ItemStack stack = inv.getStackInSlot(slot);
            if (StackUtil.isStackEqual(stack, toInsert, false, false)) {
                count += stack.func_190916_E();
                if (!allowStack) {
                    return false;
                }
            }
        }
        if (allowStack) {
            return count < getInvLimit(mySlot, getLimit(toInsert));
        } else {
            return true;
        }
    }

    /**
     * Returns the limit minus the equal items counted across all listed slots; the result is
     * negative once the limit is exceeded.
     */
    public int getRoom(int mySlot, ItemStack toInsert) {
        int count = 0;
        IHasInventory inv = handler.getInventory();
        for (Integer slot : slotList) {
            ItemStack stack = inv.getStackInSlot(slot);
            if (StackUtil.isStackEqual(stack, toInsert, false, false)) {
                count += stack.func_190916_E();
            }
        }
        return getInvLimit(mySlot, getLimit(toInsert)) - count;
    }

    /**
     * The first matching input limit wins and is marked true as an explicit limit. With no match,
     * the item's own maximum stack size is used and marked false.
     */
    public Tuple<Integer, Boolean> getLimit(ItemStack stack) {
        for (IRecipeInput input : handler.getInputLimits()) {
            if (input.matches(stack)) {
                return new Tuple(input.getAmount(), true);
            }
        }
        return new Tuple(stack.func_77976_d(), false);
    }

    public int getInvLimit(int slot, Tuple<Integer, Boolean> limit) {
        // A maxStackSizeMod other than -1 replaces only limits that are not explicit, so an item
        // without a listed input limit gets the handler's input limit instead of its stack size.
        if (handler.maxStackSizeMod != -1 && !limit.func_76340_b()) {
            return handler.getInputLimit();
        }
        return limit.func_76341_a();
    }

    @Override
    public int getSlotLimit(int slot) {
        return handler.getInventory().getMaxStackSize(slotList.get(slot));
    }
}
