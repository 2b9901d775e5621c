/*
 * Maps block states to integer ore values and keeps a reverse map from each value to the states
 * that carry it. A whole-block entry is stored under OreDictionary.WILDCARD_VALUE and wins over
 * per-metadata entries in both registration and lookup. highestValue only ever rises: registration
 * raises it and removal leaves it as it is. Both maps are returned directly from their getters, so
 * callers see and can change the live state.
 */
package ic2.core.item.recipe;

import ic2.api.classic.recipe.custom.IOreRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraftforge.oredict.OreDictionary;

public class OreRegistry implements IOreRegistry
{
	/**
	 * Block to (metadata to value); the WILDCARD_VALUE key stands for every state of the block.
	 */
	public Map<Block,Map<Integer,Integer>> registry = new HashMap<Block,Map<Integer,Integer>>();
	/**
	 * Value to the states registered with it; a state registered again under another value appears
	 * in both lists.
	 */
	public Map<Integer,List<IBlockState>> reverse = new HashMap<Integer,List<IBlockState>>();
	public int highestValue = 0;
	
	
	@Override
	public void registerValueableOre(Block block, int value) 
	{
		// Zero or negative values are ignored for whole blocks, so a stored wildcard value is
		// always positive.
		if(block == null || value <= 0) return;
		Map<Integer,Integer> map = this.registry.get(block);
		if(map == null) 
		{
			map = new HashMap<Integer,Integer>();
			this.registry.put(block, map);
		}
		// A whole-block entry replaces any per-meta entries
		map.clear();
		map.put(OreDictionary.WILDCARD_VALUE, value);
		List<IBlockState> states = this.reverse.get(value);
		if(states == null)
		{
			states = new ArrayList<IBlockState>();
			reverse.put(value, states);
		}
		// Example: a block with four states registered at value 3 stores {WILDCARD_VALUE: 3} and
		// adds all four states to the list for 3.
		states.addAll(block.func_176194_O().func_177619_a());
		if(value > this.highestValue) this.highestValue = value;
	}

	@Override
	public void registerValueableOre(IBlockState state, int value) 
	{
		if(state == null || state.func_177230_c() == null) return;
		Block block = state.func_177230_c();
		Map<Integer,Integer> map = this.registry.get(block);
		if(map == null) 
		{
			map = new HashMap<Integer,Integer>();
			this.registry.put(block, map);
		}
		// Once a whole-block value exists, per-state registration is refused, because lookups
		// would read the wildcard first anyway.
		if(map.containsKey(OreDictionary.WILDCARD_VALUE)) return;
		// Entries are keyed by metadata, so states that share a metadata number share one value.
		map.put(block.func_176201_c(state), value);
		List<IBlockState> states = this.reverse.get(value);
		if(states == null)
		{
			states = new ArrayList<IBlockState>();
			reverse.put(value, states);
		}
		states.add(state);
		if(value > this.highestValue) this.highestValue = value;
	}

	@Override
	public int getOreValue(IBlockState state) 
	{
		if(state == null || state.func_177230_c() == null) return 0;
		Block block = state.func_177230_c();
		Map<Integer,Integer> map = this.registry.get(block);
		if(map == null) return 0;
		// Wildcard first, then exact metadata; 0 means no value.
		if(map.containsKey(OreDictionary.WILDCARD_VALUE))
		{
			return map.get(OreDictionary.WILDCARD_VALUE);
		}
		int meta = block.func_176201_c(state);
		if(map.containsKey(meta)) return map.get(meta);
		return 0;
	}

	@Override
	public int getOreValue(Block block) 
	{
		if(block == null) return 0;
		Map<Integer,Integer> map = this.registry.get(block);
		// Only whole-block values are returned here, so a block with per-metadata entries alone
		// yields 0.
		if(map != null && map.containsKey(OreDictionary.WILDCARD_VALUE))
		{
			return map.get(OreDictionary.WILDCARD_VALUE);
		}
		return 0;
	}

	@Override
	public int getHighestOreValue() 
	{	
		return this.highestValue;
	}

	@Override
	public Map<Block, Map<Integer, Integer>> getOreValueMap() 
	{
		return this.registry;
	}

	@Override
	public Map<Integer, List<IBlockState>> getValueToOresMap() 
	{
		return this.reverse;
	}

	@Override
	public void removeOreEntry(IBlockState state) 
	{
		if(state == null || state.func_177230_c() == null) return;
		Block block = state.func_177230_c();
		int meta = block.func_176201_c(state);
		Map<Integer,Integer> map = this.registry.get(block);
		// Only an exact-metadata key is removed here, so a whole-block entry under WILDCARD_VALUE
		// stays, while the state is still dropped from the reverse lists below.
		if(map != null && map.containsKey(meta))
		{
			map.remove(meta);
			// Drops the block's map once it is empty, so getOreValueMap no longer lists the block.
			if(map.isEmpty()) this.registry.remove(block);
		}
		Iterator<Entry<Integer, List<IBlockState>>> iter = this.reverse.entrySet().iterator();
		Entry<Integer, List<IBlockState>> entry;
		List<IBlockState> states;
		while(iter.hasNext())
		{
			entry = iter.next();
			states = entry.getValue();
			states.remove(state);
			// Values left with no states are removed from the reverse map.
			if(states.isEmpty()) iter.remove();
		}
	}

	@Override
	public void removeOre(Block block) 
	{
		if(block == null) return;
		this.registry.remove(block);

		Iterator<Entry<Integer, List<IBlockState>>> iter = this.reverse.entrySet().iterator();
		Entry<Integer, List<IBlockState>> entry;
		List<IBlockState> states;
		while(iter.hasNext())
		{
			entry = iter.next();
			states = entry.getValue();
			// Removes every state of the block from each value list, whether it was registered by
			// block or by state.
			states.removeAll(block.func_176194_O().func_177619_a());
			if(states.isEmpty()) iter.remove();
		}
	}

}
