/*
 * Adapts an IHasInventory to Forge's IItemHandlerModifiable, with flags that gate insertion,
 * extraction and direct setStackInSlot writes. Reads such as getSlots, getStackInSlot and
 * getSlotLimit pass straight through to the wrapped inventory. insertItem and extractItem follow
 * the handler contract: they return the remainder or the taken stack, and simulate asks for the
 * result without the store. The insertion and extraction flags can be set one at a time through
 * chained setters, or together through loadFromState, and getValue reads them back as a number.
 */
package ic2.core.inventory.management.misc;

import ic2.core.inventory.base.IHasInventory;

import net.minecraft.item.ItemStack;
import net.minecraftforge.items.IItemHandlerModifiable;
import net.minecraftforge.items.ItemHandlerHelper;

public class IHasInventoryWrapper implements IItemHandlerModifiable {
	/**
	 * All three flags start true, so a new wrapper allows every operation until a setter turns one
	 * off.
	 */
	boolean allowExtraction = true;
	boolean allowInsertion = true;
	boolean allowModify = true;

	IHasInventory inv;

	public IHasInventoryWrapper(IHasInventory inventory) {
		inv = inventory;
	}

	/**
	 * Like the other setters, returns this so calls can be chained after the constructor.
	 */
	public IHasInventoryWrapper setDissableInserting() {
		allowInsertion = false;
		return this;
	}

	public IHasInventoryWrapper setInsertingState(boolean state) {
		allowInsertion = state;
		return this;
	}

	public IHasInventoryWrapper setExtractingState(boolean state) {
		allowExtraction = state;
		return this;
	}

	public IHasInventoryWrapper setDissableExtraction() {
		allowExtraction = false;
		return this;
	}

	public IHasInventoryWrapper setDissableModify() {
		allowModify = false;
		return this;
	}

	/**
	 * Decodes the number getValue produces, where 1 stands for extraction and 2 for insertion. So
	 * 3 enables both, 2 allows insertion only, 1 allows extraction only, and 0, negatives or
	 * anything above 3 disable both. allowModify is not touched here.
	 */
	public void loadFromState(int state) {
		if (state == 3) {
			this.allowExtraction = true;
			this.allowInsertion = true;
		} else if (state == 2) {
			this.allowInsertion = true;
			this.allowExtraction = false;
		} else if (state == 1) {
			this.allowExtraction = true;
			this.allowInsertion = false;
		} else {
			this.allowExtraction = false;
			this.allowInsertion = false;
		}
	}

	/**
	 * For example, insertion alone gives 2, which loadFromState(2) restores.
	 */
	public int getValue() {
		int value = 0;
		if (allowExtraction) value += 1;
		if (allowInsertion) value += 2;
		return value;
	}

	@Override
	public int getSlots() {
		return inv.getSlotCount();
	}

	@Override
	public ItemStack getStackInSlot(int slot) {
		return inv.getStackInSlot(slot);
	}

	@Override
	public void setStackInSlot(int slot, ItemStack stack) {
		// Only allowModify gates this method; the insertion and extraction flags do not apply to
		// direct writes.
		if (!allowModify) return;
		inv.setStackInSlot(slot, stack);
	}

	@Override
	public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
		// When insertion is blocked, the whole incoming stack is handed back as the remainder.
		if (!allowInsertion) return stack;

		ItemStack slotItem = inv.getStackInSlot(slot);

		// This branch runs when the slot's stack satisfies func_190926_b. The incoming stack is
		// placed fresh, limited by the smaller of its own func_77976_d and the slot's
		// getMaxStackSize.
		if (slotItem.func_190926_b()) {
			int max = Math.min(stack.func_77976_d(), inv.getMaxStackSize(slot));

			if (stack.func_190916_E() > max) {
				// If the incoming count exceeds max, the real path uses func_77979_a(max) to move
				// max items from the copy into the slot, and the simulated path reduces the copy
				// by max with func_190918_g. Both paths return the copy as the remainder.
				ItemStack copy = stack.func_77946_l();
				if (!simulate) {
					inv.setStackInSlot(slot, copy.func_77979_a(max));
					return copy;
				} else {
					copy.func_190918_g(max);
					return copy;
				}
			} else {
				if (!simulate) {
					// When the whole stack fits, the caller's stack object itself is stored, and
					// field_190927_a is returned as the remainder.
					inv.setStackInSlot(slot, stack);
				}
				return ItemStack.field_190927_a;
			}
		} else {
			// Here the slot already holds a stack, so only stacks that
			// ItemHandlerHelper.canItemStacksStack accepts can merge with it.
			if (!ItemHandlerHelper.canItemStacksStack(stack, slotItem)) return stack;

			// Free room is the limit minus the count already in the slot. With a limit of 64 and
			// 60 in the slot, toAdd is 4. A result of zero or less returns the stack unchanged.
			int toAdd = Math.min(stack.func_77976_d(), inv.getMaxStackSize(slot)) - slotItem.func_190916_E();
			if (toAdd <= 0) return stack;

			// The whole stack fits only when toAdd is strictly greater than the incoming count.
			// With toAdd at 4 and 4 incoming, the else branch runs: it adds 4 and returns a copy
			// reduced by 4.
			if (toAdd > stack.func_190916_E()) {
				if (!simulate) {
					ItemStack copy = slotItem.func_77946_l();
					copy.func_190917_f(stack.func_190916_E());
					inv.setStackInSlot(slot, copy);
				}

				return ItemStack.field_190927_a;
			} else {
				ItemStack copy = stack.func_77946_l();
				if (simulate) {
					copy.func_190918_g(toAdd);
					return copy;
				} else {
					copy.func_190918_g(toAdd);
					// The slot's stack is copied, grown by toAdd and written back through
					// setStackInSlot rather than grown in place.
					ItemStack realCopy = slotItem.func_77946_l();
					realCopy.func_190917_f(toAdd);
					inv.setStackInSlot(slot, realCopy);
					return copy;
				}
			}
		}
	}

	@Override
	public ItemStack extractItem(int slot, int amount, boolean simulate) {
		// Blocked extraction, a non-positive amount and a slot stack that satisfies func_190926_b
		// all return field_190927_a.
		if (!allowExtraction) return ItemStack.field_190927_a;
		if (amount <= 0) return ItemStack.field_190927_a;

		ItemStack stack = inv.getStackInSlot(slot);
		if (stack.func_190926_b()) return ItemStack.field_190927_a;

		ItemStack split;
		// Simulation copies the slot stack and sets the copy's count to the smaller of the stored
		// count and amount. The real path calls func_77979_a(amount) on the stored stack object
		// itself and never calls setStackInSlot.
		if (simulate) {
			split = stack.func_77946_l();
			split.func_190920_e(Math.min(stack.func_190916_E(), amount));
		} else {
			split = stack.func_77979_a(amount);
		}

		return split;
	}

	@Override
	public int getSlotLimit(int slot) {
		return inv.getMaxStackSize(slot);
	}
}
