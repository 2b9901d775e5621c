/*
 * Maps trade classes to string IDs in both directions so trades can be saved with an "ID" key and
 * rebuilt later by creating that class reflectively and letting it read the rest. It also keeps
 * the world-generation trades, custom trades grouped by trade type and keyed by name, and global
 * listeners that are attached to each new trade provider. The constructor registers four built-in
 * classes, so registering any of those IDs or classes again fails.
 */
package ic2.core.block.personal.base.trades;

import ic2.api.classic.trading.ITradeListener;
import ic2.api.classic.trading.ITradeManager;
import ic2.api.classic.trading.prefab.BasicItemTrade;
import ic2.api.classic.trading.providers.ITradeProvider;
import ic2.api.classic.trading.trades.ITrade;
import ic2.api.classic.trading.trades.TradeType;
import ic2.core.block.personal.trades.energy.BasicCustomEnergyTrade;
import ic2.core.block.personal.trades.fluids.BasicCustomFluidTrade;
import ic2.core.block.personal.trades.items.BasicCustomItemTrade;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.common.FMLLog;

public class TradeManager implements ITradeManager {

	Map<Class<? extends ITrade>, String> clzToID = new HashMap();
	Map<String, Class<? extends ITrade>> idToClz = new HashMap();
	List<ITrade> worldGenTrade  = new ArrayList();
	Map<TradeType, Map<String, ITrade>> customTrades = new HashMap();
	/**
	 * Keeps insertion order, so listeners are attached in the order added, and ignores repeats.
	 */
	Set<ITradeListener> globalListeners = new LinkedHashSet();
	
	public TradeManager()
	{
		this.registerTrade(BasicItemTrade.class, "API-ItemTrade");
		this.registerTrade(BasicCustomItemTrade.class, "BasicItemTrade");
		this.registerTrade(BasicCustomFluidTrade.class, "BasicFluidTrade");
		this.registerTrade(BasicCustomEnergyTrade.class, "BasicEnergyTrade");
	}
	
	@Override
	public Class<? extends ITrade> getClassForID(String id) {
		return this.idToClz.get(id);
	}

	@Override
	public String getIDFromClass(Class<? extends ITrade> clz) {
		return this.clzToID.get(clz);
	}

	@Override
	public void registerTrade(Class<? extends ITrade> trade, String id) {
		// A repeated class or ID throws before either map changes, which keeps the two maps exact
		// inverses.
		if (this.clzToID.containsKey(trade) || this.idToClz.containsKey(id)) throw new RuntimeException();
		this.clzToID.put(trade, id);
		this.idToClz.put(id, trade);
	}

	@Override
	public NBTTagCompound saveTradeToNBT(ITrade trade) {
		
		NBTTagCompound nbt = new NBTTagCompound();
		
		if (trade == null) return nbt;
		// Looked up by the exact runtime class, so an unregistered subclass of a registered class
		// gets no ID.
		String id = this.clzToID.get(trade.getClass());
		
		// Null or unregistered trades give an empty compound without an ID.
		if (id == null) return nbt;
		nbt.func_74778_a("ID", id);
		trade.writeToNBT(nbt);
		return nbt;
	}

	@Override
	public ITrade createTradeFromNBT(NBTTagCompound nbt) {
		
		if (nbt == null) return null;
		
		Class<? extends ITrade> clz = this.idToClz.get(nbt.func_74779_i("ID"));
		
		if (clz == null) return null;
		
		try {
			// Needs an accessible no-argument constructor; any exception while creating or reading
			// is logged and yields null, which TradeList then skips.
			ITrade trade = clz.newInstance();
			trade.readFromNBT(nbt);
			return trade;
		} catch (Exception e) {
			FMLLog.getLogger().info("Got Invalid Trade: "+clz.getSimpleName()+", Skipping TradeLoad");
			return null;
		}
	}

	@Override
	public void addWorldGenTrade(ITrade trade) {
		this.worldGenTrade.add(trade);
	}
	
	@Override
	public void addGlobalListener(ITradeListener listener) {
		this.globalListeners.add(listener);
	}
	
	@Override
	public void onTraderCreated(ITradeProvider prov) {
		for (ITradeListener listener : this.globalListeners)
		{
			// Each listener is attached to the provider and then told it was created.
			prov.addListener(listener);
			listener.onListenCreated(prov);
		}
	}
	
	@Override
	public List<ITrade> getWorldGenTrades() {
		// Returns the stored list itself, not a copy.
		return this.worldGenTrade;
	}

	@Override
	public void registerCustomTrade(ITrade trade, String id) {
		if (trade == null) return;
		
		TradeType type = trade.getType();
		if (type == null) return;
		
		Map<String, ITrade> tradeMap = this.customTrades.get(type);
		if (tradeMap == null)
		{
			tradeMap = new HashMap();
			this.customTrades.put(type, tradeMap);
		}
		
		// The same ID under the same type replaces the earlier trade.
		tradeMap.put(id, trade);
	}

	@Override
	public Map<String, ITrade> getCustomTrades(TradeType type) {
		Map<String, ITrade> tradeMap = this.customTrades.get(type);
		// An unknown type gets a fresh empty map that is not stored, so adding to it registers
		// nothing.
		if (tradeMap == null) tradeMap = new HashMap();
		return tradeMap;
	}
}
