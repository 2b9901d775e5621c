/*
 * Filtered slot that tells registered IInventoryNotify listeners when its contents are set. It
 * passes the inventory and slot index to each listener in registration order.
 */
package ic2.core.inventory.slots;

import ic2.core.IC2;
import ic2.core.inventory.base.IHasInventory;
import ic2.core.inventory.base.IInventoryNotify;
import ic2.core.inventory.filters.IFilter;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;

public class SlotInvNotify extends SlotCustom {

	/**
	 * Public, and it may hold the same listener more than once, in which case that listener is
	 * called once per entry.
	 */
	public List<IInventoryNotify> notify = new ArrayList<>();

	public SlotInvNotify(IHasInventory inv, int index, int xPosition, int yPosition, IFilter filter) {
		super(inv, index, xPosition, yPosition, filter);
	}

	public SlotInvNotify registerListener(IInventoryNotify inv) {
		notify.add(inv);
		return this;
	}

	@Override
	public void func_75215_d(ItemStack stack) {
		super.func_75215_d(stack);
		// Listeners are called only where IC2.platform.isSimulating holds, after the superclass
		// has stored the stack.
		if (IC2.platform.isSimulating()) this.func_75218_e();
	}

	@Override
	public void func_75218_e() {
		// Replaces the inherited func_75218_e entirely; the superclass version is not called.
		for (IInventoryNotify entry : notify) {
			entry.onSlotChanged(this.field_75224_c, this.getSlotIndex());
		}
	}

}
