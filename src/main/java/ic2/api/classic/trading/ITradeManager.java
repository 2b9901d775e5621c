/*
 * getClassForID and getIDFromClass map both ways between the ids given to registerTrade and the
 * trade classes. World-gen trades come back as one list. Custom trades come back as a map by id
 * for one TradeType.
 */
package ic2.api.classic.trading;

import ic2.api.classic.trading.providers.ITradeProvider;
import ic2.api.classic.trading.trades.ITrade;
import ic2.api.classic.trading.trades.TradeType;

import java.util.List;
import java.util.Map;

import net.minecraft.nbt.NBTTagCompound;

// the trade classes by id, saved and loaded through it; world-gen and custom trades; global listeners
public interface ITradeManager {

    Class<? extends ITrade> getClassForID(String id);

    String getIDFromClass(Class<? extends ITrade> clz);

    void registerTrade(Class<? extends ITrade> trade, String id);

    NBTTagCompound saveTradeToNBT(ITrade trade);

    ITrade createTradeFromNBT(NBTTagCompound nbt);

    void addWorldGenTrade(ITrade trade);

    void addGlobalListener(ITradeListener listener);

    void onTraderCreated(ITradeProvider provider);

    List<ITrade> getWorldGenTrades();

    void registerCustomTrade(ITrade trade, String id);

    Map<String, ITrade> getCustomTrades(TradeType type);
}
