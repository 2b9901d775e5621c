/*
 * An ITrade whose results are ItemStacks; it adds no methods.
 */
package ic2.api.classic.trading.trades;

import net.minecraft.item.ItemStack;

public interface IItemTrade extends ITrade<ItemStack> {
}
