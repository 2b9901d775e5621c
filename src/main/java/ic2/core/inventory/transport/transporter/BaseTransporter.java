/*
 * Gives item transporters a shared add path and deferred dirty marking. addItem copies the offered
 * stack and sets the copy's count to what the subclass's injectItem reports, so a count of zero
 * means nothing fit. With auto false, subclasses call setDidAction after a real move, and
 * onFinishedActions later flushes one markInventoryDirty.
 */
package ic2.core.inventory.transport.transporter;

import ic2.core.inventory.transport.IItemTransporter;
import ic2.core.util.misc.StackUtil;

import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;

public abstract class BaseTransporter implements IItemTransporter
{
	boolean auto;
	boolean didMove;

	public BaseTransporter(boolean auto)
	{
		this.auto = auto;
	}

	@Override
	public ItemStack addItem(ItemStack item, EnumFacing dir, boolean doAdd)
	{
		ItemStack result = item.func_77946_l();
		result.func_190920_e(this.injectItem(item, dir, doAdd));
		return result;
	}

	public abstract int injectItem(ItemStack input, EnumFacing side, boolean doAdd);

	protected int getStackSize(ItemStack stack)
	{
		return stack.func_190916_E();
	}

	public boolean canMerge(ItemStack stack, ItemStack stackToMerge)
	{
		if (stack.func_190926_b() || stackToMerge.func_190926_b())
			return false;
		if (!StackUtil.isStackEqual(stack, stackToMerge, false, false))
			return false;
		return true;
	}

	public void setDidAction()
	{
		this.didMove = true;
	}

	@Override
	public void onFinishedActions()
	{
		// Auto transporters mark dirty on their own, so only deferred ones flush here. Clearing
		// didMove first keeps the next call from marking again.
		if (didMove && !auto)
		{
			this.didMove = false;
			this.markInventoryDirty();
		}
	}

	public abstract void markInventoryDirty();
}
