package ic2.api.classic.trading.providers;

import ic2.api.recipe.IRecipeInput;

import java.util.List;

import net.minecraft.item.ItemStack;

/**
 * A trader whose stock is items, matched against a recipe input.
 */
public interface IItemTradeProvider extends ITradeProvider {

    // the items of the stock that match, at most amount
    List<ItemStack> getNearbyItemStack(IRecipeInput wanted, int amount, boolean simulate);
}
