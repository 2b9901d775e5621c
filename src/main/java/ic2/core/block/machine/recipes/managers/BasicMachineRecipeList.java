/*
 * Machine recipe table keyed by each item-and-meta variant of a recipe input, with every variant
 * of one recipe pointing to the same RecipeEntry in an insertion-ordered map. Adding goes through
 * id registration, output checks and an all-or-nothing overlap check. Lookup tries the exact key,
 * then the wildcard key, then checks match and amount. toIC2Exp wraps the table for the other
 * recipe API.
 */
package ic2.core.block.machine.recipes.managers;

import com.google.common.base.Strings;

import ic2.api.classic.recipe.machine.IMachineRecipeList;
import ic2.api.classic.recipe.machine.MachineExpOutput;
import ic2.api.classic.recipe.machine.MachineOutput;
import ic2.api.recipe.IBasicMachineRecipeManager;
import ic2.api.recipe.IMachineRecipeManager;
import ic2.api.recipe.IRecipeInput;
import ic2.api.recipe.MachineRecipe;
import ic2.api.recipe.MachineRecipeResult;
import ic2.api.recipe.RecipeOutput;
import ic2.core.util.helpers.ItemWithMeta;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.common.FMLLog;

public class BasicMachineRecipeList implements IMachineRecipeList {
	public static Random rand = new Random();
	String base;
	protected Map<ItemWithMeta, RecipeEntry> recipeMap;

	public BasicMachineRecipeList(String base) {
		this.recipeMap = new LinkedHashMap<>();
		this.base = base;
	}

	@Override
	public void addRecipe(IRecipeInput input, ItemStack output, String id) {
		this.addRecipe(input, output, 0.0F, id);
	}

	@Override
	public void addRecipe(IRecipeInput input, ItemStack output, float exp, String id) {
		this.addRecipe(input, null, output, exp, id);
	}

	@Override
	public void addRecipe(IRecipeInput input, NBTTagCompound metadata, ItemStack output, float exp, String id) {
		assert !output.func_190926_b();
		assert input != null;
		// Only positive experience makes an experience output. 0 or less gives a plain one.
		if (exp > 0.0F) {
			this.addRecipe(input, new MachineExpOutput(metadata, exp, output), id);
		} else {
			this.addRecipe(input, new MachineOutput(metadata, output), id);
		}
	}

	@Override
	public void addRecipe(IRecipeInput input, MachineOutput output, String id) {
		assert output != null;
		assert input != null;
		assert !Strings.isNullOrEmpty(id);

		// Registration runs before the checks below, so an id is registered even for a recipe they
		// reject. A false result drops the recipe.
		if (this.checksRecipes() && !RecipeManager.register(base, id))
			return;
		for (ItemStack out : output.getAllOutputs()) {
			if (out.func_190926_b()) {
				return;
			}
		}

		RecipeEntry toAdd = new RecipeEntry(input, output, id);
		// Keys are gathered first and committed only after every variant passed, so one overlap
		// leaves the map untouched. Duplicate variants within one input collapse into one key.
		Map<ItemWithMeta, RecipeEntry> addMap = new LinkedHashMap<>();
		for (ItemStack in : input.getInputs()) {
			if (in.func_190926_b())
				continue;
			ItemWithMeta meta = new ItemWithMeta(in);
			RecipeEntry entry = this.recipeMap.get(meta);
			if (entry != null) {
				FMLLog.getLogger().info("Found Overleap with recipe: " + entry.getInput() + " Its not getting Added");
				return;
			}
			addMap.put(meta, toAdd);
		}
		this.recipeMap.putAll(addMap);
	}

	@Override
	public RecipeEntry getRecipeInAndOutput(ItemStack input, boolean ignore) {
		if (input.func_190926_b()) {
			return null;
		} else {
			ItemWithMeta item = new ItemWithMeta(input);
			RecipeEntry entry = this.recipeMap.get(item);
			if (entry == null)
				entry = this.recipeMap.get(item.toWildcard());
			if (entry != null) {
				IRecipeInput rInput = entry.getInput();
				// With ignore false, func_190916_E of the stack must reach getAmount. E.g. a
				// recipe needing 2 returns null for a stack of 1, while ignore true accepts it.
				if (rInput.matches(input) && (ignore || rInput.getAmount() <= input.func_190916_E())) {
					return entry;
				}
			}
			return null;
		}
	}

	protected boolean checksRecipes() {
		return true;
	}

	@Override
	public List<RecipeEntry> getRecipeMap() {
		// The set drops repeats from keys sharing one entry and keeps insertion order.
		return new ArrayList<>(new LinkedHashSet<>(this.recipeMap.values()));
	}

	@Override
	public List<RecipeEntry> removeRecipe(IRecipeInput input) {
		if (input == null)
			return new ArrayList<>();
		// Removals are gathered and applied after the loop. A key goes only if its entry matches
		// the item and has the same amount as the given input.
		Map<ItemWithMeta, RecipeEntry> toRemove = new LinkedHashMap<>();
		for (ItemStack item : input.getInputs()) {
			if (item == null || item.func_77973_b() == null)
				continue;
			ItemWithMeta meta = new ItemWithMeta(item);
			RecipeEntry entry = this.recipeMap.get(meta);
			if (entry == null)
				continue;
			if (entry.getInput().matches(item)) {
				if (entry.getInput().getAmount() == input.getAmount())
					toRemove.put(meta, entry);
			}
		}
		for (ItemWithMeta meta : toRemove.keySet()) {
			this.recipeMap.remove(meta);
		}
		// An entry stored under several removed keys appears once per key.
		return new ArrayList<>(toRemove.values());
	}

	@Override
	public void removeRecipe(RecipeEntry entry) {
		if (entry == null)
			return;
		for (ItemStack stack : entry.getInput().getInputs()) {
			if (stack.func_190926_b()) continue;
			// Clears every variant key of the entry's input, whatever entry is stored there.
			recipeMap.remove(new ItemWithMeta(stack));
		}
	}

	@Override
	public RecipeEntry removeRecipe(ItemStack stack) {
		if (stack.func_190926_b())
			return null;
		// Only this exact key is removed, and the entry's other variant keys remain.
		return this.recipeMap.remove(new ItemWithMeta(stack));
	}

	public class MachineRecipeIterator implements Iterable<MachineRecipe<IRecipeInput, Collection<ItemStack>>> {
		IMachineRecipeList list;

		public MachineRecipeIterator(IMachineRecipeList list) {
			this.list = list;
		}

		@Override
		public Iterator<MachineRecipe<IRecipeInput, Collection<ItemStack>>> iterator() {
			return new Iterator<MachineRecipe<IRecipeInput, Collection<ItemStack>>>() {

				int index;
				RecipeEntry last;

				@Override
				public boolean hasNext() {
					// getRecipeMap builds a fresh list per call, so each step re-reads the current
					// map.
					return list.getRecipeMap().size() > index;
				}

				@Override
				public MachineRecipe<IRecipeInput, Collection<ItemStack>> next() {
					last = list.getRecipeMap().get(index++);
					return new MachineRecipe<>(last.getInput(), last.getOutput().toIC2Exp().items);
				}

				@Override
				public void remove() {
					if (last != null) {
						// getRecipeMap() returns a copy, so remove from the list itself
						list.removeRecipe(last);
						// Later entries shifted down by one, so index steps back to the next
						// unvisited one. Clearing last makes a second remove do nothing.
						index--;
						last = null;
					}
				}

			};
		}
	}

	@Override
	public IMachineRecipeManager toIC2Exp() {
		return new IBasicMachineRecipeManager() {

			@Override
			public boolean addRecipe(IRecipeInput input, NBTTagCompound metadata, boolean replace,
					ItemStack... outputs) {
				// Reports true and ignores replace, even when the inner addRecipe rejects the
				// recipe.
				BasicMachineRecipeList.this.addRecipe(input, new MachineOutput(metadata, outputs), makeID(Arrays.asList(outputs)));
				return true;
			}
			
			@Override
			@Deprecated
			public RecipeOutput getOutputFor(ItemStack input, boolean adjustInput) {
				RecipeEntry entry = getRecipeInAndOutput(input, false);
				return entry == null ? null : entry.getOutput().toIC2Exp();
			}
			
			@Override
			public Iterable<? extends MachineRecipe<IRecipeInput, Collection<ItemStack>>> getRecipes() {
				return new MachineRecipeIterator(BasicMachineRecipeList.this);
			}
			
			@Override
			public boolean isIterable() {
				return true;
			}
			
			@Override
			public boolean addRecipe(IRecipeInput input, Collection<ItemStack> outputs,
					NBTTagCompound metadata, boolean replace) {
				BasicMachineRecipeList.this.addRecipe(input, new MachineOutput(metadata, new ArrayList<>(outputs)), makeID(outputs));
				return true;
			}
			
			@Override
			public MachineRecipeResult<IRecipeInput, Collection<ItemStack>, ItemStack> apply(ItemStack input, boolean acceptTest) {
				RecipeEntry entry = getRecipeInAndOutput(input, acceptTest);
				if (entry == null)
					return null;
				// Only a real run takes off the recipe amount, acting on the stack from
				// func_77946_l rather than the argument.
				if (!acceptTest) {
					input = input.func_77946_l();
					input.func_190918_g(entry.getInput().getAmount());
				}
				// copy() runs before rolling, so random outputs draw anew from the shared rand
				// each call.
				return new MachineRecipe<IRecipeInput, Collection<ItemStack>>(entry.getInput(), entry.getOutput().copy().getRecipeOutput(rand)).getResult(input);
			}
			
			private String makeID(Collection<ItemStack> array) {
				StringBuilder builder = new StringBuilder();
				builder.append("ic2exprecipe_");
				for (ItemStack stack : array) {
					builder.append(stack.func_82833_r()).append("_");
				}
				// Drops the trailing underscore, so strings A and B give ic2exprecipe_A_B. With no
				// outputs, the prefix's own underscore is dropped, giving ic2exprecipe.
				builder.setLength(builder.length() - 1);
				return builder.toString();
			}
		};
	}
}
