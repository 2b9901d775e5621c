/*
 * Combines two transporters by asking main first and sending only the shortfall to backup.
 * Insertion puts any remainder main could not take into backup and adds the two counts together.
 * Removal falls back to backup only when main returned nothing, so a partial removal is never
 * topped up. Slot counts are summed, and onFinishedActions is passed on to both.
 */
package ic2.core.inventory.transport.transporter;

import ic2.core.inventory.filters.IFilter;
import ic2.core.inventory.transport.IItemTransporter;
import ic2.core.util.misc.StackUtil;

import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;

// Will try the main transporter, and if that fails it will go to the backup
// one
public class PriorityTransporter implements IItemTransporter
{
	IItemTransporter backup;
	IItemTransporter main;

	public PriorityTransporter(IItemTransporter prio, IItemTransporter back)
	{
		this.main = prio;
		this.backup = back;
	}

	@Override
	public ItemStack addItem(ItemStack stack, EnumFacing dir, boolean doAdd)
	{
		ItemStack added = this.main.addItem(stack, dir, doAdd);
		if (!added.func_190926_b())
		{
			if (added.func_190916_E() < stack.func_190916_E())
			{
				// Only the leftover goes to backup; e.g. 64 offered with 40 taken by main sends
				// 24, and the result is 40 plus whatever backup took.
				ItemStack extraAdded = this.backup.addItem(StackUtil.copyWithSize(stack, stack.func_190916_E() - added.func_190916_E()), dir, doAdd);
				if (!extraAdded.func_190926_b()) // Empty items returned from
													// addItem mean nothing added
					added.func_190917_f(extraAdded.func_190916_E());
			}

			return added;
		} else
		{
			return this.backup.addItem(stack, dir, doAdd);
		}
	}

	@Override
	public ItemStack removeItem(IFilter filter, EnumFacing dir, int amount, boolean doRemove)
	{
		ItemStack result = this.main.removeItem(filter, dir, amount, doRemove);
		if (result.func_190926_b()) // Nothing has been removed.
									// Lets check backup.
		{
			result = this.backup.removeItem(filter, dir, amount, doRemove);
		}
		return result;
	}

	@Override
	public int getSizeInventory(EnumFacing side)
	{
		return this.main.getSizeInventory(side) + this.backup.getSizeInventory(side);
	}

	@Override
	public void onFinishedActions()
	{
		this.main.onFinishedActions();
		this.backup.onFinishedActions();
	}
}
