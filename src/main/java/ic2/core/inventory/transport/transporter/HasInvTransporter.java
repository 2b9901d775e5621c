/*
 * Moves items into and out of an IHasInventory by walking every slot in index order, ignoring the
 * side. removeItem gathers matching, mergeable stacks up to the requested amount. injectItem fills
 * slots that accept the stack, with each slot's own limit bounding how much it takes. No dirty
 * marking happens here: auto is false, setDidAction is never called and markInventoryDirty is
 * empty.
 */
package ic2.core.inventory.transport.transporter;

import ic2.core.inventory.base.IHasInventory;
import ic2.core.inventory.filters.IFilter;
import ic2.core.util.misc.StackUtil;

import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;

public class HasInvTransporter extends BaseTransporter
{
	IHasInventory inv;

	public HasInvTransporter(IHasInventory other)
	{
		super(false);
		this.inv = other;
	}

	@Override
	public ItemStack removeItem(IFilter filter, EnumFacing dir, int amount, boolean doRemove)
	{
		ItemStack stack = ItemStack.field_190927_a;
		int size = this.inv.getSlotCount();
		for (int i = 0; i < size; i++)
		{
			ItemStack s = this.inv.getStackInSlot(i);
			if (!s.func_190926_b() && filter.matches(s))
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
								// A real removal splits the count off the slot's own stack, so the
								// slot shrinks in place without a call to setStackInSlot.
								stack = s.func_77979_a(extra);
							} else
							{
								stack.func_190917_f(s.func_77979_a(extra).func_190916_E());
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
		return stack;
	}

	@Override
	public int injectItem(ItemStack stack, EnumFacing dir, boolean doAdd)
	{
		int amountAdded = 0;
		int size = this.inv.getSlotCount();
		int maxItemSize = stack.func_77976_d();
		for (int i = 0; i < size; i++)
		{
			if (this.inv.canInsert(i, stack))
			{
				// The limit is read per slot, so slots with different capacities are each
				// honoured; e.g. a slot limit of 16 caps an empty slot at 16 even for a 64-item
				// stack.
				int maxStackSize = this.inv.getMaxStackSize(i);
				ItemStack addStack = this.inv.getStackInSlot(i);
				if (addStack.func_190926_b())
				{
					int extra = Math.min(stack.func_190916_E() - amountAdded, maxStackSize);
					if (doAdd)
						this.inv.setStackInSlot(i, StackUtil.copyWithSize(stack, extra));
					amountAdded += extra;
				} else if (this.canMerge(stack, addStack))
				{
					int extra = Math.min(Math.min(maxItemSize - addStack.func_190916_E(), maxStackSize), stack.func_190916_E() - amountAdded);
					if (extra > 0)
					{
						if (doAdd)
						{
							addStack.func_190917_f(extra);
							this.inv.setStackInSlot(i, addStack);
						}
						amountAdded += extra;
					}
				}

				if (amountAdded >= stack.func_190916_E())
					return amountAdded;
			}
		}
		return amountAdded;
	}

	@Override
	public int getSizeInventory(EnumFacing side)
	{
		return this.inv.getSlotCount();
	}

	@Override
	public void markInventoryDirty()
	{
	}
}
