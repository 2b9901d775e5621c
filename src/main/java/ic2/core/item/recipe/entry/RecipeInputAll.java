package ic2.core.item.recipe.entry;

import ic2.api.recipe.IRecipeInput;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.item.ItemStack;

/**
 * A stack matches only if every wrapped input accepts it.
 */
public class RecipeInputAll implements IRecipeInput
{
	int items;
	List<IRecipeInput> inputs = new ArrayList<>();
	
	/**
	 * Creates a recipe input object representing multiple inputs.
	 * 
	 * @param stackSize required stack size for all inputs
	 * @param in individual inputs
	 */
	public RecipeInputAll(int stackSize, IRecipeInput... in) {
		items = stackSize;
		inputs.addAll(Arrays.asList(in));
	}
	
	public RecipeInputAll(int stacksize, List<IRecipeInput> in) {
		items = stacksize;
		inputs.addAll(in);
	}
	
	@Override
	public boolean matches(ItemStack subject) {
		// With no inputs this matches every stack.
		for(IRecipeInput in : inputs){
			if(!in.matches(subject))
				return false;
		}
		return true;
	}

	/**
	 * The required amount is the one given to the constructor, not one taken from the wrapped
	 * inputs.
	 */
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
