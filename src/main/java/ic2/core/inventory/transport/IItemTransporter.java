package ic2.core.inventory.transport;

import ic2.core.inventory.filters.IFilter;

import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;

/**
 * Moves items into and out of one target. Every call takes a simulate flag, so a caller can first
 * ask what would move and then repeat with the flag set to move it.
 */
public interface IItemTransporter
{
	/**
	 * Will place the itemstack into the provided side
	 * @param item The itemstack
	 * @param dir The side of the block to insert into
	 * @param doAdd Do the addition (true) or simulate it?
	 * @return The stack that was moved, sized to the amount that was added
	 */
	ItemStack addItem(ItemStack item, EnumFacing dir, boolean doAdd);

	/**
	 * Will find the first stack that fits the provided filter and pull it out of our accessor
	 * @param filter The filter to apply
	 * @param dir The direction of the block
	 * @param amount The amount to remove
	 * @param doRemove Do the removal (true) or simulate (false) it?
	 * @return The stack that was removed, an empty stack indicates nothing matched
	 */
	ItemStack removeItem(IFilter filter, EnumFacing dir, int amount, boolean doRemove);

	/**
	 * Get How much space we have in the inventory
	 * @param side Get the Size for a specific side, usefull for sided inventories
	 * @return The number of slots in the inventory
	 */
	int getSizeInventory(EnumFacing side);

	/**
	 * Will notify the inventory that is has changed, or log an action to avoid causing issues
	 * Should be called at the end of a tick.
	 */
	void onFinishedActions();
}
