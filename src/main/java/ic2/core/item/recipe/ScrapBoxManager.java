/*
 * Holds a weighted table of scrap-box drops and picks from it at random. addDrop and removeDrop
 * keep maxChance equal to the sum of the stored raw chances, then updateRealChance gives each drop
 * its share of that total. getDrop and getRandomDrop roll a number in [0, maxChance) and walk the
 * drops in insertion order, subtracting each weight until the roll fits. getDrops exposes
 * stack-to-fraction pairs through a cache, and the generic machine-recipe methods report no
 * recipes.
 */
package ic2.core.item.recipe;

import com.google.common.base.Objects;

import ic2.api.classic.recipe.custom.IClassicScrapBoxManager;
import ic2.api.recipe.IRecipeInput;
import ic2.api.recipe.MachineRecipe;
import ic2.api.recipe.MachineRecipeResult;
import ic2.api.recipe.RecipeOutput;
import ic2.core.IC2;
import ic2.core.util.misc.StackUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class ScrapBoxManager implements IClassicScrapBoxManager
{
	/**
	 * Sum of the raw chances of the drops in the set, used as the upper bound of each roll.
	 */
	public float maxChance;
	/**
	 * Insertion-ordered, so the roll walk and getDrops see drops in the order they were added.
	 */
	Set<IDrop> drops = new LinkedHashSet<>();
	Map<ItemStack, Float> cache = new LinkedHashMap<>();
	
	@Override
	public void addDrop(ItemStack drop, float rawChance)
	{
		if(drop.func_190926_b() || rawChance <= 0D)
			return;
		
		// Drop equality compares stack and raw chance, so re-adding an identical pair leaves both
		// the set and maxChance unchanged.
		if(drops.add(new Drop(drop, rawChance)))
			maxChance += rawChance;
		updateRealChance();
	}

	@Override
	public void removeDrop(IDrop drop)
	{
		if(drop == null)
			return;
		
		drops.remove(drop);
		
		// Recomputed from the remaining drops rather than subtracted, so removing a drop that is
		// not in the set still leaves the correct total.
		maxChance = 0;
		
		for(IDrop theDrop : drops)
		{
			maxChance += theDrop.getRawChance();
		}
		
		updateRealChance();
	}
	
	private void updateRealChance()
	{
		// Example: raw chances 2 and 6 give maxChance 8 and real chances 0.25 and 0.75. The cast
		// relies on addDrop inserting only Drop instances.
		for(IDrop theDrop : drops)
		{
			Drop drop = (Drop)theDrop;
			drop.setRealChance(drop.getRawChance() / maxChance);
		}
	}
	
	@Override
	public ItemStack getDrop(ItemStack input, boolean adjustInput)
	{
		if(input.func_190926_b())
			return ItemStack.field_190927_a;
		
		if(adjustInput)
			input.func_190918_g(1);
		
		// Example with weights 2 then 6: a roll of 5 exceeds 2 and becomes 3, which fits within 6,
		// so the second drop is chosen.
		float currentChance = IC2.random.nextFloat() * this.maxChance;
		
		for(IDrop drop : drops)
		{
			if(currentChance > drop.getRawChance())
			{
				currentChance -= drop.getRawChance();
				continue;
			}
			
			return drop.getDrop().func_77946_l();
		}
		
		return null;
	}
	
	@Override
	public IDrop getRandomDrop(ItemStack stack, boolean consume)
	{
		if(stack.func_190926_b())
			return null;
		
		if(consume)
			stack.func_190918_g(1);
		
		float currentChance = IC2.random.nextFloat() * this.maxChance;
		
		for(IDrop drop : drops)
		{
			if(currentChance > drop.getRawChance())
			{
				currentChance -= drop.getRawChance();
				continue;
			}
			
			return drop;
		}
		
		return null;
	}
	
	@Override
	public Map<ItemStack, Float> getDrops()
	{
		// Rebuilt only when the drop count differs from the cached count; each value is the drop's
		// raw chance divided by maxChance.
		if(drops.size() != cache.size())
		{
			cache = new LinkedHashMap<>(drops.size());
			
			for(IDrop drop : drops)
			{
				cache.put(drop.getDrop(), drop.getRawChance() / this.maxChance);
			}
		}
		
		return this.cache;
	}
	
	@Override
	public List<IDrop> getEntries() {
		return new ArrayList<>(drops);
	}
	
	public static class Drop implements IDrop{
		ItemStack drop;
		float rawChance;
		float realChance;
		final int hashCode;
		
		public Drop(ItemStack item, float dropChance) {
			drop = item;
			rawChance = dropChance;
			hashCode = Objects.hashCode(drop.func_77973_b(), drop.func_77960_j(), rawChance);
		}
		
		public void setRealChance(float chance){
			realChance = chance;
		}
		
		public float getChance(){
			return realChance;
		}
		
		@Override
		public ItemStack getDrop() {
			return drop.func_77946_l();
		}

		@Override
		public float getRawChance()
		{
			return rawChance;
		}

		@Override
		public int hashCode(){
			return hashCode;
		}
		@Override
		public boolean equals(Object obj) {
			if(obj instanceof IClassicScrapBoxManager.IDrop){
				IDrop other = (IDrop) obj;
				if(StackUtil.isStackEqual(drop, other.getDrop()) && rawChance == other.getRawChance())
					return true;
			}
			return false;
		}
	}
	
	/**
	 * The generic recipe-machine API answers with false, an empty list or null; drops are handled
	 * by addDrop and getDrop instead.
	 */
	@Override
	public boolean isIterable() {
		return false;
	}
	
	@Override
	public Iterable<? extends MachineRecipe<IRecipeInput, Collection<ItemStack>>> getRecipes() {
		return new ArrayList<>();
	}
	
	@Override
	public MachineRecipeResult<IRecipeInput, Collection<ItemStack>, ItemStack> apply(
			ItemStack container, boolean adjustInput) {
		return null;
	}
	
	@Override
	public boolean addRecipe(IRecipeInput input, Collection<ItemStack> output, NBTTagCompound metadata, boolean replace) {
		return false;
	}
	
	@Override
	public boolean addRecipe(IRecipeInput input, NBTTagCompound metadata, boolean replace, ItemStack... outputs) {
		return false;
	}
	
	@Override
	public RecipeOutput getOutputFor(ItemStack container, boolean adjustInput) {
		return null;
	}
}
