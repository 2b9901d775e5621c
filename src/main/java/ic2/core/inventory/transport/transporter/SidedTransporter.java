/*
 * Moves items through a vanilla sided inventory. It visits only the slots the inventory exposes
 * for the given face, in the order that array lists them. Each slot must also pass the inventory's
 * per-side extract or insert check before it is used. Counting, merging and dirty handling
 * otherwise follow the same pattern as the unsided vanilla transporter: the inventory is marked
 * dirty at once when auto is set, and marking is deferred through setDidAction otherwise.
 */
package ic2.core.inventory.transport.transporter;

import ic2.core.inventory.filters.IFilter;
import ic2.core.util.misc.StackUtil;

import net.minecraft.inventory.ISidedInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;

public class SidedTransporter extends BaseTransporter
{
	ISidedInventory inv;

	public SidedTransporter(boolean auto, ISidedInventory sided)
	{
		super(auto);
		this.inv = sided;
	}

	@Override
	public ItemStack removeItem(IFilter filter, EnumFacing dir, int amount, boolean doRemove)
	{
		if (dir == null)
			return ItemStack.field_190927_a; // Sided inventories need a side
		int[] slots = this.inv.func_180463_a(dir);
		if (slots == null || slots.length <= 0)
			return ItemStack.field_190927_a;
		ItemStack stack = ItemStack.field_190927_a;
		for (int i = 0; i < slots.length; i++)
		{
			int index = slots[i];
			ItemStack s = this.inv.func_70301_a(index);
			// Empty slots, and slots the inventory refuses to release on this side, are skipped
			// before the filter is asked.
			if (s.func_190926_b() || !this.inv.func_180461_b(index, s, dir))
				continue;
			if (filter.matches(s))
			{
				if (stack.func_190926_b() || canMerge(stack, s))
				{
					int extra = Math.min(s.func_190916_E(), amount - stack.func_190916_E());
					if (extra > 0)
					{
						if (doRemove)
						{
							if (stack.func_190926_b())
							{
								stack = this.inv.func_70298_a(index, extra);
							} else
							{
								stack.func_190917_f(this.inv.func_70298_a(index, extra).func_190916_E());
							}
						} else
						{
							if (stack.func_190926_b())
							{
								stack = StackUtil.copyWithSize(s, extra);
							} else
							{
								stack.func_190917_f(extra);
							}
						}
						if (stack.func_190916_E() >= amount)
						{
							break;
						}
					}
				}
			}
		}

		if (doRemove && !stack.func_190926_b())
		{
			if (auto)
			{
				this.inv.func_70296_d();
			} else
			{
				this.setDidAction();
			}
		}
		return stack;
	}

	@Override
	public int injectItem(ItemStack stack, EnumFacing dir, boolean doAdd)
	{
		if (dir == null)
			return 0;
		int[] inventorySlots = this.inv.func_180463_a(dir);
		if (inventorySlots == null || inventorySlots.length <= 0)
			return 0;
		int amountAdded = 0;
		int maxStackSize = this.inv.func_70297_j_();
		int maxItemSize = stack.func_77976_d();
		for (int i = 0; i < inventorySlots.length; i++)
		{
			int index = inventorySlots[i];
			if (this.inv.func_180462_a(index, stack, dir))
			{
				ItemStack addStack = this.inv.func_70301_a(index);
				if (addStack.func_190926_b())
				{
					// An empty slot takes up to the inventory's stack limit of what is still left;
					// e.g. with a limit of 64 and 100 left, it places 64 and moves on.
					int extra = Math.min(stack.func_190916_E() - amountAdded, maxStackSize);
					if (doAdd)
						this.inv.func_70299_a(index, StackUtil.copyWithSize(stack, extra));
					amountAdded += extra;
				} else if (this.canMerge(stack, addStack))
				{
					// A partly filled slot takes the least of the item's remaining room, the
					// inventory limit and what remains; e.g. item limit 16, slot holding 10 and 20
					// left gives 6.
					int extra = Math.min(Math.min(maxItemSize - addStack.func_190916_E(), maxStackSize), stack.func_190916_E() - amountAdded);
					if (extra > 0)
					{
						if (doAdd)
						{
							addStack.func_190917_f(extra);
							this.inv.func_70299_a(index, addStack);
						}
						amountAdded += extra;
					}
				}

				if (amountAdded >= stack.func_190916_E())
					break;
			}
		}
		// Dirty handling runs only when a real insertion placed something; otherwise the mark
		// waits for onFinishedActions.
		if (doAdd && amountAdded > 0)
		{
			if (auto)
			{
				this.inv.func_70296_d();
			} else
			{
				this.setDidAction();
			}
		}
		return amountAdded;
	}

	@Override
	public void markInventoryDirty()
	{
		this.inv.func_70296_d();
	}

	@Override
	public int getSizeInventory(EnumFacing side)
	{
		// Counts only the slots exposed on that face, not the whole inventory.
		return this.inv.func_180463_a(side).length;
	}
}
