/*
 * Keeps an ordered list of trades and persists it as a tag list where each entry carries its
 * position under "TradeSlot", reloading entries sorted by that value. Network sync reuses the same
 * format by sending the whole tag. Player-facing lookups pass only trades the player may access,
 * while the save accessors work on raw positions.
 */
package ic2.core.block.personal.base.trades;

import ic2.api.classic.network.INetworkFieldData;
import ic2.api.classic.network.adv.IInputBuffer;
import ic2.api.classic.network.adv.IOutputBuffer;
import ic2.api.classic.trading.trades.ITrade;
import ic2.core.IC2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public class TradeList implements INetworkFieldData {

	List<ITrade> trades = new ArrayList();
	
	public void readFromNBT(NBTTagCompound tag)
	{
		// Existing trades are dropped first, so loading replaces rather than appends.
		trades.clear();
		Map<Integer, ITrade> mapping = new HashMap();
		NBTTagList list = tag.func_150295_c("Trades", 10);
		
		for (int i=0;i<list.func_74745_c();i++)
		{
			NBTTagCompound compound = list.func_150305_b(i);
			// Entries sharing a TradeSlot keep only the last one read.
			mapping.put(compound.func_74762_e("TradeSlot"), IC2.manager.createTradeFromNBT(compound));
		}
		
		List<Integer> mappingList = new ArrayList(mapping.keySet());
		// Sorting by stored position restores order and closes gaps: slots 0, 2 and 5 become
		// positions 0, 1 and 2.
		Collections.sort(mappingList);
		
		for (Integer key : mappingList)
		{
			ITrade trade = mapping.get(key);
			
			// Entries the manager could not rebuild come back as null and are left out.
			if (trade == null) continue;
			trades.add(trade);
		}
	}
	
	public void writeToNBT(NBTTagCompound tag)
	{
		NBTTagList list = new NBTTagList();
		
		for (int i=0;i<trades.size();i++)
		{
			NBTTagCompound c = IC2.manager.saveTradeToNBT(trades.get(i));
			c.func_74768_a("TradeSlot", i);
			list.func_74742_a(c);
		}		
		
		tag.func_74782_a("Trades", list);
	}
	
	public List<ITrade> getTradesForPlayer(UUID player)
	{
		List<ITrade> tradeList = new ArrayList(trades.size());
		
		for (ITrade trade : trades)
		{
			if (trade.canAccessTrade(player)) tradeList.add(trade);
		}
		
		return tradeList;
	}
	
	public int indexOf(ITrade trade)
	{
		return trades.indexOf(trade);
	}
	
	public ITrade getTradeForSlot(int trade, UUID player)
	{
		// Gives null when the index is past the end or when the player cannot access that trade.
		ITrade result = trades.size()>trade?trades.get(trade):null;
		
		if (result != null)
		{
			if (!result.canAccessTrade(player)) result = null;
		}
		
		return result;
	}
	
	public void addTrade(ITrade trade)
	{
		if (trade == null) return;
		trades.add(trade);
	}
	
	public int getSize()
	{
		return trades.size();
	}
	
	public List<ITrade> getTrades()
	{
		// Returns the list itself, so changes made through it change this trade list.
		return this.trades;
	}
	
	/*
	 * --------------------------------------
	 * --------------- SAVES ----------------
	 * --------------------------------------
	 */
	
	public ITrade getTradeSave(int slot)
	{
		// Ignores player access, unlike getTradeForSlot.
		if (slot < 0) return null;

		if (trades.size()>slot) return trades.get(slot);
		return null;
	}
	
	public void removeSave(int slot)
	{
		if (slot < 0) return;
		if (trades.size()>slot) trades.remove(slot);
	}

	/* Packet */
	
	@Override
	public void read(IInputBuffer buffer) {
		// Reads the same tag layout that write produces.
		this.readFromNBT(buffer.readNBTData());
	}

	@Override
	public void write(IOutputBuffer buffer) {
		NBTTagCompound tag = new NBTTagCompound();
		this.writeToNBT(tag);
		buffer.writeNBTData(tag);
	}
}
