/*
 * Blacklist of items a machine refuses. A stack is rejected when it equals a stored item-with-meta
 * entry or any stored recipe input matches it. Both lists are read by the query, listing and
 * removal methods. toExp wraps the same state as an IListRecipeManager view.
 */
package ic2.core.block.machine.recipes.managers;

import ic2.api.classic.recipe.machine.IMachineFilter;
import ic2.api.recipe.IListRecipeManager;
import ic2.api.recipe.IRecipeInput;
import ic2.core.util.helpers.FilteredList;
import ic2.core.util.helpers.ItemWithMeta;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.item.ItemStack;

public class BasicMachineFilter implements IMachineFilter {
	List<ItemWithMeta> basicItems;
	List<IRecipeInput> filters;

	public BasicMachineFilter() {
		basicItems = new FilteredList<>();
		filters = new FilteredList<>();
	}

	@Override
	public void addItem(ItemStack stack) {
		if (stack.func_190926_b()) return;
		basicItems.add(new ItemWithMeta(stack));
	}

	@Override
	public void addFilter(IRecipeInput filter) {
		if (filter == null) return;
		filters.add(filter);
	}

	@Override
	public boolean isItemAllowed(ItemStack stack) {
		for (IRecipeInput input : filters) {
			if (input.matches(stack))
				return false;
		}
		if (basicItems.contains(new ItemWithMeta(stack)))
			return false;
		return true;
	}

	@Override
	public boolean isBlackList() {
		return true;
	}

	@Override
	public List<ItemStack> getAllEntries() {
		List<ItemStack> list = new ArrayList<>();
		for (ItemWithMeta meta : basicItems) {
			list.add(meta.toStack());
		}
		for (IRecipeInput input : filters) {
			list.addAll(input.getInputs());
		}
		return list;
	}

	@Override
	public boolean removeItem(ItemStack stack) {
		return basicItems.remove(new ItemWithMeta(stack));
	}

	@Override
	public boolean removeFilter(ItemStack stack) {
		boolean removed = false;
		for (int i = 0; i < filters.size(); i++) {
			IRecipeInput input = filters.get(i);
			if (input.matches(stack)) {
				// i-- rechecks the index the next element shifted into, so adjacent matches are
				// all removed.
				filters.remove(i--);
				removed = true;
			}
		}
		return removed;
	}

	@Override
	public boolean remove(ItemStack stack) {
		boolean removed = removeItem(stack);
		// removeFilter sits left of || so it runs even when removeItem already succeeded.
		removed = removeFilter(stack) || removed;
		return removed;
	}

	@Override
	public IListRecipeManager toExp() {
		return new IListRecipeManager() {
			@Override
			public Iterator<IRecipeInput> iterator() {
				// Iterator and getInputs expose the live filters list, without the exact item
				// entries.
				return filters.iterator();
			}
			
			@Override
			public void add(IRecipeInput recipe) {
				addFilter(recipe);
			}
			
			@Override
			public boolean contains(ItemStack stack) {
				// Inverts isItemAllowed, so it also covers the exact item entries the iterator
				// leaves out.
				return !isItemAllowed(stack);
			}
			
			@Override
			public boolean isEmpty() {
				return false;
			}
			
			@Override
			public List<IRecipeInput> getInputs() {
				return filters;
			}
		};
	}
}
