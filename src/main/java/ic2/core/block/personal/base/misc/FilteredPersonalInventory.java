/*
 * Wraps a personal inventory so that chosen slots accept only stacks that match a filter assigned
 * to them, while slots without a filter use the parent's insert rule.
 */
package ic2.core.block.personal.base.misc;

import ic2.core.inventory.filters.IFilter;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.item.ItemStack;

public class FilteredPersonalInventory extends PersonalInventory {

	Map<Integer, IFilter> filters = new LinkedHashMap();
	
	public FilteredPersonalInventory(int size) {
		super(size);
	}
	
	/**
	 * Assigns one filter to every listed slot and returns this so calls can chain; a later call
	 * for the same slot replaces its earlier filter.
	 */
	public FilteredPersonalInventory addFilters(IFilter filter, int ... index)
	{
		for (int i : index)
			this.filters.put(i, filter);
		return this;
	}
	
	@Override
	public boolean canInsert(int index, ItemStack stack) {
		IFilter filter = this.filters.get(index);
		if (filter != null)
			if (!filter.matches(stack)) return false;
		return super.canInsert(index, stack);
	}

}
