package ic2.api.classic.trading.trades;

import ic2.api.classic.trading.ITradeInventory;
import ic2.api.classic.trading.providers.ITradeProvider;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ActionResult;

// a trade of a trader: up to 3 sub trades, each giving a list of T
public interface ITrade<T> {

    /**
     * Shared, raw and unmodifiable: adding to it throws, so never hand it out to be filled.
     */
    List EMPTY_LIST = Collections.EMPTY_LIST;

    TradeType getType();

    boolean canAccessTrade(UUID player);

    // the sub trades the player sees; the owner sees all unless ignoreOwner
    List<ISubTrade> getSubTrades(UUID player, boolean ignoreOwner);

    /**
     * The slot picks among the sub trades this player sees; getTradeSlot maps a sub trade back to
     * its slot.
     */
    ISubTrade getSubTradeFromSlot(int slot, UUID player, boolean ignoreOwner);

    int getTradeSlot(ISubTrade sub);

    // takes the payment from the inventory, the goods from the provider (at most limit times);
    // SUCCESS with the goods, PASS when the payment or stock is missing, FAIL when it can't trade
    ActionResult<List<T>> trade(UUID player, ITradeProvider provider, ISubTrade sub, ITradeInventory inv, int limit);

    List<T> getTradeResults(ISubTrade sub);

    // how often the player could trade the sub trade with the provider's stock
    int getStockCount(ISubTrade sub, ITradeProvider provider, UUID player);

    /**
     * A fresh trade of the same kind for the given owner.
     */
    ITrade<T> newInstance(UUID owner);

    /**
     * Bad data can throw, so callers must catch it.
     */
    void readFromNBT(NBTTagCompound nbt) throws Exception;

    void writeToNBT(NBTTagCompound nbt);
}
