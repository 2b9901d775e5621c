/*
 * Combines several recipe inputs with OR: a stack matches if any child accepts it, and getInputs
 * concatenates every child's inputs in order.
 */
package ic2.core.item.recipe.entry;

import ic2.api.recipe.IRecipeInput;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.item.ItemStack;

public class RecipeInputCombined implements IRecipeInput {
	int items;
	List<IRecipeInput> inputs = new ArrayList<>();
	
	/**
	 * Creates a recipe input object representing multiple inputs.
	 * 
	 * @param stackSize required stack size for all inputs
	 * @param in individual inputs
	 */
	public RecipeInputCombined(int stackSize, IRecipeInput... in) {
		// The varargs form uses stackSize as given, ignoring the children's own amounts.
		items = stackSize;
		inputs.addAll(Arrays.asList(in));
	}
	
	/**
	 * The amount is the largest child amount, so children needing 1, 4 and 2 give 4; an empty list
	 * leaves it at 0.
	 */
	public RecipeInputCombined(List<IRecipeInput> in) {
		inputs.addAll(in);
		for(IRecipeInput in_ : in){
			items = Math.max(items, in_.getAmount());
		}
	}
	
	@Override
	public boolean matches(ItemStack subject) {
		for(IRecipeInput in : inputs){
			if(in.matches(subject))
				return true;
		}
		return false;
	}

	@Override
	public int getAmount() {
		return items;
	}

	@Override
	public List<ItemStack> getInputs() {
		List<ItemStack> list = new ArrayList<>();
		for(IRecipeInput in : inputs){
			list.addAll(in.getInputs());
		}
		return list;
	}

}
