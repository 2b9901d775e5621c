/*
 * Moves items into and out of a plain vanilla inventory by walking every slot in index order,
 * ignoring the side. removeItem gathers matching, mergeable stacks until the amount is reached.
 * injectItem fills valid slots, placing into empty ones and topping up equal ones. Real moves mark
 * the inventory dirty at once when auto is set, and otherwise defer it through setDidAction.
 */
package ic2.core.inventory.transport.transporter;

import ic2.core.inventory.filters.IFilter;
import ic2.core.util.misc.StackUtil;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;

public class BasicTransporter extends BaseTransporter
{
	IInventory inv;

	public BasicTransporter(boolean autoFlush, IInventory inventory)
	{
		super(autoFlush);
		this.inv = inventory;
	}

	@Override
	public ItemStack removeItem(IFilter filter, EnumFacing dir, int amount, boolean doRemove)
	{
		ItemStack stack = ItemStack.field_190927_a;
		int size = this.inv.func_70302_i_();
		for (int i = 0; i < size; i++)
		{
			ItemStack s = this.inv.func_70301_a(i);
			if (!s.func_190926_b() && filter.matches(s))
			{
				if (stack.func_190926_b() || canMerge(stack, s))
				{
					// Takes at most what the slot holds and what is still missing; e.g. amount 10,
					// with 6 already gathered and a slot of 8, takes 4.
					int extra = Math.min(s.func_190916_E(), amount - stack.func_190916_E());
					if (extra > 0)
					{
						if (doRemove)
						{
							if (stack.func_190926_b())
							{
								// A real removal takes from the slot and adopts the returned stack
								// as the result; later slots add only their count to it.
								stack = this.inv.func_70298_a(i, extra);
							} else
							{
								stack.func_190917_f(this.inv.func_70298_a(i, extra).func_190916_E());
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
	public int getSizeInventory(EnumFacing side)
	{
		return this.inv.func_70302_i_();
	}

	@Override
	public int injectItem(ItemStack stack, EnumFacing dir, boolean doAdd)
	{
		int amountAdded = 0;
		int size = this.inv.func_70302_i_();
		int maxStackSize = this.inv.func_70297_j_();
		int maxItemSize = stack.func_77976_d();
		for (int i = 0; i < size; i++)
		{
			if (this.inv.func_94041_b(i, stack))
			{
				ItemStack addStack = this.inv.func_70301_a(i);
				if (addStack.func_190926_b())
				{
					int extra = Math.min(stack.func_190916_E() - amountAdded, maxStackSize);
					if (doAdd)
						this.inv.func_70299_a(i, StackUtil.copyWithSize(stack, extra));
					amountAdded += extra;
				} else if (this.canMerge(stack, addStack))
				{
					// Room in an occupied slot is the item's own limit minus its count, capped by
					// the inventory limit and by what is left to place; e.g. limit 64, slot
					// holding 60 and 10 left gives 4.
					int extra = Math.min(Math.min(maxItemSize - addStack.func_190916_E(), maxStackSize), stack.func_190916_E() - amountAdded);
					if (extra > 0)
					{
						if (doAdd)
						{
							addStack.func_190917_f(extra);
							this.inv.func_70299_a(i, addStack);
						}
						amountAdded += extra;
					}
				}

				if (amountAdded >= stack.func_190916_E())
					break;
			}
		}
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
}
