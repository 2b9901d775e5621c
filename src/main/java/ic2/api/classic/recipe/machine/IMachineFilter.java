/*
 * A machine's item filter: single stacks go in through addItem and wider IRecipeInput matches
 * through addFilter, isItemAllowed answers for one stack, isBlackList reports the filter's
 * black-list flag, and three remove methods each return whether something was removed.
 */
package ic2.api.classic.recipe.machine;

import ic2.api.recipe.IListRecipeManager;
import ic2.api.recipe.IRecipeInput;

import java.util.List;

import net.minecraft.item.ItemStack;

public interface IMachineFilter {
    void addItem(ItemStack stack);

    void addFilter(IRecipeInput filter);

    boolean isItemAllowed(ItemStack stack);

    boolean isBlackList();

    List<ItemStack> getAllEntries();

    boolean removeItem(ItemStack stack);

    boolean removeFilter(ItemStack stack);

    boolean remove(ItemStack stack);

    IListRecipeManager toExp();
}
