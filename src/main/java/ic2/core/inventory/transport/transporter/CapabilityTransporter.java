/*
 * Moves items through a Forge item handler fetched from a capability provider for the requested
 * side. A side without the item handler capability yields an empty removal, zero insertions and
 * zero slots. Both directions work slot by slot through the handler's own extract and insert
 * calls, with simulate set to the inverse of the do flag, so the handler decides what really
 * moves.
 */
package ic2.core.inventory.transport.transporter;

import ic2.core.inventory.filters.IFilter;
import ic2.core.util.misc.StackUtil;

import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;

public class CapabilityTransporter extends BaseTransporter
{
	ICapabilityProvider prov;

	public CapabilityTransporter(ICapabilityProvider cap)
	{
		// Passes false for auto; this class never calls setDidAction, and its markInventoryDirty
		// is empty.
		super(false);
		this.prov = cap;
	}

	@Override
	public ItemStack removeItem(IFilter filter, EnumFacing dir, int amount, boolean doRemove)
	{
		IItemHandler inv = this.getHandler(dir);
		if (inv == null)
			return ItemStack.field_190927_a;
		ItemStack stack = ItemStack.field_190927_a;
		int size = inv.getSlots();
		for (int i = 0; i < size; i++)
		{
			ItemStack s = inv.getStackInSlot(i);
			if (s != null && filter.matches(s))
			{
				if (stack.func_190926_b() || canMerge(stack, s))
				{
					int extra = Math.min(s.func_190916_E(), amount - stack.func_190916_E());
					if (extra > 0)
					{
						// The handler may hand back less than asked, or nothing, so the result
						// grows by what it actually gave; an empty return skips the slot.
						s = inv.extractItem(i, extra, !doRemove);
						if (s.func_190926_b())
							continue;
						if (stack.func_190926_b())
						{
							stack = s;
						} else
						{
							stack.func_190917_f(s.func_190916_E());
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
		IItemHandler inv = this.getHandler(dir);
		if (inv == null)
			return 0;
		int alreadyAdded = 0;
		int size = inv.getSlots();
		int maxStackSize = stack.func_77976_d();
		for (int i = 0; i < size; i++)
		{
			ItemStack s = inv.getStackInSlot(i);
			if (s.func_190926_b())
			{
				int extra = stack.func_190916_E() - alreadyAdded;
				if (extra > 0)
				{
					s = inv.insertItem(i, StackUtil.copyWithSize(stack, extra), !doAdd);
					// The returned stack is the part the handler refused, so only the difference
					// counts as added; e.g. offering 20 and getting 5 back adds 15.
					alreadyAdded += extra - s.func_190916_E();
				}
			} else
			{
				if (this.canMerge(stack, s))
				{
					// Room in a partly filled slot uses the item's own stack limit rather than the
					// handler's slot limit, which insertItem may cut further.
					int extra = Math.min(stack.func_190916_E() - alreadyAdded, maxStackSize - s.func_190916_E());
					if (extra > 0)
					{
						s = inv.insertItem(i, StackUtil.copyWithSize(stack, extra), !doAdd);
						alreadyAdded += extra - s.func_190916_E();
					}
				}
			}

			if (alreadyAdded >= stack.func_190916_E())
				break;

		}
		return alreadyAdded;
	}

	@Override
	public int getSizeInventory(EnumFacing side)
	{
		IItemHandler handler = this.getHandler(side);
		return handler != null ? handler.getSlots() : 0;
	}

	@Override
	public void markInventoryDirty()
	{
		// Cannot mark this dirty from our end.
	}

	public IItemHandler getHandler(EnumFacing dir)
	{
		if (prov.hasCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, dir))
		{
			return prov.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, dir);
		}
		return null;
	}
}
