/*
 * Slot for items implementing IInventoryModifier. It calls the InventoryHandler's onSlotChange
 * after each set or split done through it.
 */
package ic2.core.inventory.slots;

import ic2.core.inventory.base.IHasInventory;
import ic2.core.inventory.management.IInventoryModifier;
import ic2.core.inventory.management.InventoryHandler;

import javax.annotation.Nullable;

import net.minecraft.item.ItemStack;

public class SlotNotify extends SlotBase {

	InventoryHandler notify;
	/**
	 * Decides whether EffectType.Slot modifiers may be placed; EffectType.Block modifiers are
	 * always accepted.
	 */
	boolean allowSlot;

	public SlotNotify(InventoryHandler handler, boolean allow, IHasInventory inv, int index, int xPosition, int yPosition) {
		super(inv, index, xPosition, yPosition);
		this.notify = handler;
		this.allowSlot = allow;
	}

	@Override
	public boolean func_75214_a(@Nullable ItemStack stack) {
		if (stack.func_190926_b()) return false;
		if (stack.func_77973_b() instanceof IInventoryModifier) {
			IInventoryModifier.EffectType type = ((IInventoryModifier) stack.func_77973_b()).getType(stack);
			if (type == IInventoryModifier.EffectType.Block) return true;
			else if (type == IInventoryModifier.EffectType.Slot) return allowSlot;
		}
		// Items that do not implement IInventoryModifier, and any other effect type, are refused.
		return false;
	}

	@Override
	public void func_75215_d(ItemStack stack) {
		super.func_75215_d(stack);

		// notify may be null, in which case sets and splits still happen but no handler is called.
		if (notify != null) notify.onSlotChange();
	}

	@Override
	public ItemStack func_75209_a(int amount) {
		// The split runs before the handler is called, so onSlotChange sees the reduced slot.
		ItemStack result = super.func_75209_a(amount);
		if (notify != null) notify.onSlotChange();
		return result;
	}

}
