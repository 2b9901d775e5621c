/*
 * Compares only the identity of the func_77973_b result, so count, damage and NBT play no part;
 * the stack constructor keeps only that item.
 */
package ic2.core.inventory.filters;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class ItemFilter implements IFilter {

    Item item;

    public ItemFilter(Item filter) {
        item = filter;
    }

    public ItemFilter(ItemStack filter) {
        item = filter.func_77973_b();
    }

    @Override
    public boolean matches(ItemStack stack) {
        return stack.func_77973_b() == item;
    }
}
