/*
 * Slots are read by index up to getSlotCount. Counting and removal go by an IRecipeInput match,
 * and removeItems returns a list of stacks.
 */
package ic2.api.classic.trading;

import ic2.api.recipe.IRecipeInput;

import java.util.List;

import net.minecraft.item.ItemStack;

// what a buyer pays with
public interface ITradeInventory {

    int getSlotCount();

    ItemStack getItemStack(int slot);

    int getItemCount(IRecipeInput type);

    void addItem(ItemStack stack);

    List<ItemStack> removeItems(IRecipeInput type, int amount);
}
