/*
 * A listener of traders: each call gets the provider, when listening is created or broken down,
 * and on each trade it also gets the sub trade and the player's UUID.
 */
package ic2.api.classic.trading;

import ic2.api.classic.trading.providers.ITradeProvider;
import ic2.api.classic.trading.trades.ISubTrade;

import java.util.UUID;

// hears of a trader's trades
public interface ITradeListener {

    void onListenCreated(ITradeProvider provider);

    void onTradePerformed(ISubTrade trade, UUID player, ITradeProvider provider);

    void onListenBreakDown(ITradeProvider provider);
}
