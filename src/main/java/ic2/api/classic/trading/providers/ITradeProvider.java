/*
 * A trader's side of a deal: its world, a callback given the player's UUID, the sub trade and the
 * payment stacks, coin stacks for a money value, and listener registration.
 */
package ic2.api.classic.trading.providers;

import ic2.api.classic.trading.ITradeListener;
import ic2.api.classic.trading.trades.ISubTrade;

import java.util.List;
import java.util.UUID;

import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

// a trader: takes the payment and tells its listeners
public interface ITradeProvider {

    World getProviderWorld();

    void onTradePerformed(UUID player, ISubTrade trade, List<ItemStack> payment);

    List<ItemStack> generateCoins(int moneyValue);

    void addListener(ITradeListener listener);
}
