/*
 * Finds which of several filters can supply an exact amount. It simulates a removal for each
 * filter in list order and returns a copy of the simulated stack with the first filter that yields
 * exactly that count, or null when none does. removeItems then performs the real removal.
 */
package ic2.core.inventory.transport.transporter;

import ic2.core.inventory.filters.IFilter;
import ic2.core.inventory.transport.IItemTransporter;

import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.Tuple;

public class ExactTransporter
{
	IItemTransporter transporter;

	public ExactTransporter(IItemTransporter item)
	{
		this.transporter = item;
	}

	public Tuple<ItemStack, IFilter> findItems(List<IFilter> filter, int amount, EnumFacing dir)
	{
		for (int i = 0; i < filter.size(); i++)
		{
			ItemStack item = transporter.removeItem(filter.get(i), dir, amount, false);
			if (item.func_190916_E() == amount)
			{
				return new Tuple<ItemStack, IFilter>(item.func_77946_l(), filter.get(i));
			}
		}
		return null;
	}

	public void removeItems(IFilter filter, int amount, EnumFacing dir)
	{
		transporter.removeItem(filter, dir, amount, true);
	}

}
