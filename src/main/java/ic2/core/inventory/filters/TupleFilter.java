/*
 * Logical AND of two filters; because && short-circuits, value is asked only when key matches.
 */
package ic2.core.inventory.filters;

import net.minecraft.item.ItemStack;

public class TupleFilter implements IFilter {

    IFilter key;
    IFilter value;

    public TupleFilter(IFilter keyFilter, IFilter valueFilter) {
        key = keyFilter;
        value = valueFilter;
    }

    @Override
    public boolean matches(ItemStack stack) {
        return key.matches(stack) && value.matches(stack);
    }

}
