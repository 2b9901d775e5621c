/*
 * Returns the opposite of the wrapped filter for each stack and adds no func_190926_b check.
 */
package ic2.core.inventory.filters;

import net.minecraft.item.ItemStack;

public class InvertedFilter implements IFilter {

    IFilter filter;

    public InvertedFilter(IFilter theFilter) {
        filter = theFilter;
    }

    @Override
    public boolean matches(ItemStack stack) {
        return !filter.matches(stack);
    }
}
