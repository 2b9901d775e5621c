/*
 * Slot that only shows its stored stack: placing and taking are refused, func_190901_a returns the
 * stack unchanged, and func_75209_a returns the stored stack itself instead of splitting an amount
 * off it.
 */
package ic2.core.inventory.slots;

import ic2.core.inventory.base.IHasInventory;

import javax.annotation.Nullable;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class SlotDisplay extends SlotBase {

	public SlotDisplay(IHasInventory inv, int index, int xPosition, int yPosition) {
		super(inv, index, xPosition, yPosition);
	}

	@Override
	public boolean func_75214_a(@Nullable ItemStack stack) {
		return false;
	}

	@Override
	public boolean func_82869_a(EntityPlayer playerIn) {
		return false;
	}

	@Override
	public ItemStack func_190901_a(EntityPlayer playerIn, ItemStack stack) {
		return stack;
	}

	@Override
	public ItemStack func_75209_a(int amount) {
		return this.func_75211_c();
	}
}
