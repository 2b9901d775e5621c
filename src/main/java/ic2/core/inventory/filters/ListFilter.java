/*
 * Matches when any contained filter matches, trying them in list order. The filters are copied at
 * construction, so later changes to the caller's list have no effect, and an empty list matches
 * nothing.
 */
package ic2.core.inventory.filters;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;

public class ListFilter implements IFilter {

    List<IFilter> filters = new ArrayList();

    public ListFilter(List<IFilter> filter) {
        filters.addAll(filter);
    }

    @Override
    public boolean matches(ItemStack stack) {
        for (IFilter filter : filters) if (filter.matches(stack)) return true;
        return false;
    }
}
