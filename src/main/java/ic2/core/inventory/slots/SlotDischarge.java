/*
 * Slot for stacks that can supply energy. The item Items.field_151137_ax and any ItemBatterySU are
 * accepted outright. Other stacks are accepted only when ElectricItem.manager.discharge of 1.0 at
 * this slot's tier returns more than zero.
 */
package ic2.core.inventory.slots;

import ic2.api.item.ElectricItem;
import ic2.core.inventory.base.IHasInventory;
import ic2.core.item.misc.ItemBatterySU;

import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;

public class SlotDischarge extends SlotBase {

	/**
	 * Public, so other code can read or change the tier after construction; the four-argument
	 * constructor sets it to Integer.MAX_VALUE.
	 */
	public int tier;

	public SlotDischarge(IHasInventory inv, int tier, int index, int xPosition, int yPosition) {
		super(inv, index, xPosition, yPosition);
		this.tier = tier;
	}

	public SlotDischarge(IHasInventory inv, int index, int xPosition, int yPosition) {
		super(inv, index, xPosition, yPosition);
		this.tier = Integer.MAX_VALUE;
	}

	@Override
	public boolean func_75214_a(ItemStack stack) {
		// Stacks that satisfy func_190926_b are refused before any item check.
		if (stack.func_190926_b()) return false;

		if (stack.func_77973_b() == Items.field_151137_ax || stack.func_77973_b() instanceof ItemBatterySU) return true;
		if (ElectricItem.manager.discharge(stack, 1.0D, tier, false, true, true) > 0) return true;
		return false;
	}

}
