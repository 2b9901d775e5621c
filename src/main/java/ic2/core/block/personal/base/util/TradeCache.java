/*
 * Keeps a two-level map, from trade id to sub-id to count, in insertion order, and copies it to
 * and from a network buffer and NBT. The buffer form is compact: a byte for the number of entries,
 * then for each entry a byte id, a byte sub-entry count, and a byte sub-id with a short count for
 * each sub-entry. The NBT form keeps full ints. The helper methods add, look up and remove single
 * sub-entries, and they create or drop the outer entry as needed.
 */
package ic2.core.block.personal.base.util;

import ic2.api.classic.network.INetworkFieldData;
import ic2.api.classic.network.adv.IInputBuffer;
import ic2.api.classic.network.adv.IOutputBuffer;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagIntArray;
import net.minecraft.nbt.NBTTagList;

public class TradeCache implements INetworkFieldData {

    /**
     * Outer key is the trade id and inner key is the sub-id, mapped to a count; linked maps keep
     * iteration order stable, so write and writeToNBT emit entries in insertion order.
     */
    Map<Integer, Map<Integer, Integer>> trades = new LinkedHashMap<>();

    public TradeCache() {
    }

    @Override
    public void read(IInputBuffer buffer) {
        // Replaces rather than merges, so the cache holds exactly what was sent.
        trades.clear();
        int tradesExpected = buffer.readByte();
        for (int i = 0; i < tradesExpected; i++) {
            int id = buffer.readByte();
            Map<Integer, Integer> key = new LinkedHashMap<>();

            int subTradesExpected = buffer.readByte();
            for (int x = 0; x < subTradesExpected; x++) {
                int subID = buffer.readByte();
                int count = buffer.readShort();
                key.put(subID, count);
            }
            trades.put(id, key);
        }
    }


    @Override
    public void write(IOutputBuffer buffer) {
        //trades
        buffer.writeByte((byte) trades.size());

        //id -> (key->data)
        for (Map.Entry<Integer, Map<Integer, Integer>> entry : trades.entrySet()) {
            // Ids and map sizes are cut to a byte and counts to a short, so they only come back
            // unchanged from read if they fit those ranges.
            buffer.writeByte(entry.getKey().byteValue());
            Map<Integer, Integer> subMap = entry.getValue();

            buffer.writeByte((byte) subMap.size());
            for (Map.Entry<Integer, Integer> subEntry : subMap.entrySet()) {
                buffer.writeByte(subEntry.getKey().byteValue());
                buffer.writeShort(subEntry.getValue().shortValue());
            }
            
            
        }


    }

    /**
     * Each outer entry becomes a compound with "Key" holding the id and "Value" holding a list of
     * two-int arrays, each laid out as {subID, count}.
     */
    public void writeToNBT(NBTTagCompound nbt) {
        NBTTagList list = new NBTTagList();
        //id -> (key->data)
        for(Map.Entry<Integer, Map<Integer, Integer>> entry : trades.entrySet()) {
            NBTTagCompound data = new NBTTagCompound();
            data.func_74768_a("Key",entry.getKey());
            NBTTagList dataList = new NBTTagList();
            for(Map.Entry<Integer, Integer> valueEntry : entry.getValue().entrySet()) {
                dataList.func_74742_a(new NBTTagIntArray(new int[]{valueEntry.getKey(),valueEntry.getValue()}));
            }
            data.func_74782_a("Value",dataList);
            list.func_74742_a(data);
        }
        nbt.func_74782_a("Data",list);
    }

    public void readFromNBT(NBTTagCompound nbt) {
        trades.clear();
        // Type 10 selects compound tags and type 11 selects int-array tags, matching what
        // writeToNBT stores.
        NBTTagList list = nbt.func_150295_c("Data", 10);
        for(int i=0;i<list.func_74745_c();i++) {
            NBTTagCompound data = list.func_150305_b(i);
            Map<Integer, Integer> map = new LinkedHashMap<>();
            // The inner map is registered before it is filled, so an entry whose "Value" list is
            // empty still appears as an empty map.
            trades.put(data.func_74762_e("Key"),map);
            NBTTagList dataList = data.func_150295_c("Value", 11);
            for(int x = 0; x < dataList.func_74745_c(); x++) {
                int[] array = dataList.func_150306_c(x);
                map.put(array[0],array[1]);
            }
        }
    }
    
    /**
     * Returns the live map, so callers' changes alter the cache directly.
     */
    public Map<Integer, Map<Integer, Integer>> getTrades() { 
        return trades; 
    }
    
    public boolean hasStuff() { 
        return trades.size() > 0; 
    }
    
    public void clear() { 
        trades.clear(); 
    }
    
    public boolean hasTradeAdded(int id, int subID) {
        Map<Integer, Integer>  subMap= trades.get(id);
        if(subMap == null)
            return false;
        return subMap.containsKey(subID);
    }


    //add a trade to the cache
    public void addTrade(int tradeID, int subID, int amount) {
        Map<Integer, Integer> subMap = trades.get(tradeID);
        if(subMap == null) {
            subMap = new LinkedHashMap<>();
            trades.put(tradeID, subMap);
        }
        // Re-adding an existing sub-id overwrites its count instead of summing.
        subMap.put(subID, amount);
    }

    public int getTradeCount(int tradeID, int subID) {
        Map<Integer, Integer> subMap = trades.get(tradeID);
        // Returns -1 for a missing entry, so a stored count of 0 can still be told apart from
        // absence.
        if(subMap == null || !subMap.containsKey(subID))
            return -1;
        return subMap.get(subID);
    }

    public void removeTrade(int tradeID, int subID) {
        Map<Integer, Integer> subMap = trades.get(tradeID);
        if(subMap != null) {
            subMap.remove(subID);
            // Dropping an emptied outer entry keeps hasStuff false once the last sub-entry is
            // removed.
            if(subMap.isEmpty())
                trades.remove(tradeID);
        }
    }
}
