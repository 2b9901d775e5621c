/*
 * Slot that accepts a stack only when ElectricItem.manager.charge, asked for 1.0 at this slot's
 * tier, returns more than zero.
 */
package ic2.core.inventory.slots;

import ic2.api.item.ElectricItem;
import ic2.core.inventory.base.IHasInventory;

import net.minecraft.item.ItemStack;

public class SlotCharge extends SlotBase {

	int tier;

	public SlotCharge(IHasInventory inv, int tier, int index, int xPosition, int yPosition) {
		super(inv, index, xPosition, yPosition);

		this.tier = tier;
	}

	public SlotCharge(IHasInventory inv, int index, int xPosition, int yPosition) {
		// Without a given tier, Integer.MAX_VALUE is passed as the tier.
		this(inv, Integer.MAX_VALUE, index, xPosition, yPosition);
	}


	@Override
	public boolean func_75214_a(ItemStack stack) {
		return ElectricItem.manager.charge(stack, 1.0D, tier, false, true) > 0;
	}

}
