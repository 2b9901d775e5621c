/*
 * Fluid version of SlotGhoest over a FluidInventory. Clicks set, raise, lower or clear the slot's
 * fluid based on the fluid in the clicked item, and no items are moved.
 */
package ic2.core.inventory.slots;

import ic2.core.block.personal.base.trades.builder.FluidInventory;

import net.minecraft.item.ItemStack;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidUtil;

public class SlotFluidDisplay extends SlotGhoest {

	public SlotFluidDisplay(FluidInventory inv, int index, int xPosition, int yPosition) {
		super(inv, index, xPosition, yPosition);
	}

	@Override
	public void onClick(int mouseButton, boolean half, ItemStack itemStack) {
		// A locked slot ignores every click.
		if (locked) return;

		FluidInventory inv = this.getInv();

		// Button 2 clears the fluid whatever the clicked item holds.
		if (mouseButton == 2) {
			inv.setFluid(slot, null);
			return;
		}

		FluidStack fluid = this.getFluid(itemStack);

		if (mouseButton == 0) {
			// With no fluid stored, either button stores the clicked item's fluid; an item without
			// fluid does nothing.
			if (!inv.hasFluid(slot)) {
				if (fluid != null) inv.setFluid(slot, fluid);
				return;
			}

			FluidStack invFluid = inv.getFluid(slot);

			if (fluid == null) {
				// With no fluid in the clicked item, button 0 lowers the amount by 100 when half
				// is set and by 1000 otherwise. For example, 500 minus 1000 is zero or less, so
				// the slot is cleared.
				invFluid.amount -= (half ? 100 : 1000);

				if (invFluid.amount <= 0) {
					inv.setFluid(slot, null);
					return;
				} else {
					// The amount is changed on the FluidStack returned by getFluid, so updateSlot
					// follows each change that keeps the fluid.
					inv.updateSlot(slot);
				}
			} else if (fluid.isFluidEqual(invFluid)) {
				// A matching fluid lowers the amount by its own amount, or by half of it: 1000
				// stored and 1000 clicked with half leaves 500. A different fluid changes nothing.
				if (half) invFluid.amount -= fluid.amount / 2;
				else invFluid.amount -= fluid.amount;

				if (invFluid.amount <= 0) {
					inv.setFluid(slot, null);
					return;
				} else {
					inv.updateSlot(slot);
				}
			}
		}

		if (mouseButton == 1) {
			if (!inv.hasFluid(slot)) {
				if (fluid != null) inv.setFluid(slot, fluid);
				return;
			}
			FluidStack invFluid = inv.getFluid(slot);

			if (fluid == null) {
				// Button 1 works like button 0 but adds instead of subtracting, and has no upper
				// bound.
				invFluid.amount += (half ? 100 : 1000);
				inv.updateSlot(slot);
			} else if (fluid.isFluidEqual(invFluid)) {
				if (half) invFluid.amount += fluid.amount / 2;
				else invFluid.amount += fluid.amount;

				inv.updateSlot(slot);
			}
		}
	}

	private FluidStack getFluid(ItemStack itemStack) {
		return FluidUtil.getFluidContained(itemStack);
	}

	public FluidInventory getInv() {
		// The cast holds because the constructor accepts only a FluidInventory.
		return (FluidInventory) field_75224_c;
	}

	public void putFluid(FluidStack fluid) {
		this.getInv().setFluid(slot, fluid);
	}
}
