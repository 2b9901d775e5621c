/*
 * Filter that matches a stack when any of its inner filters does, tried in order and stopping at
 * the first match. With no filters it matches nothing.
 */
package ic2.core.inventory.filters;

import net.minecraft.item.ItemStack;

public class ArrayFilter implements IFilter {
    IFilter[] filters;

    public ArrayFilter(IFilter... filters) {
        this.filters = filters;
    }

    @Override
    public boolean matches(ItemStack stack) {
        for (IFilter filter : this.filters) {
            if (filter.matches(stack)) {
                return true;
            }
        }
        return false;
    }
}
