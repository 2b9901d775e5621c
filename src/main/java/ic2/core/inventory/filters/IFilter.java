/*
 * Predicate that decides whether a slot accepts an ItemStack; the filters here implement and
 * combine it.
 */
package ic2.core.inventory.filters;

import net.minecraft.item.ItemStack;

public interface IFilter {

    boolean matches(ItemStack stack);
}
