package ic2.core.item.recipe.entry;

import ic2.api.recipe.IRecipeInput;
import ic2.core.util.misc.StackUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class RecipeInputArray implements IRecipeInput
{
	int amount;
	List<ItemStack> list = NonNullList.func_191196_a();
	
	/**
	 * Creates a recipe input based on multiple ItemStacks.
	 * 
	 * @param stackSize required stack size
	 * @param stack requires input to match any stack of this array.
	 */
	public RecipeInputArray(int stackSize, ItemStack... stack){
		amount = stackSize;
		list.addAll(Arrays.asList(stack));
	}
	
	public RecipeInputArray(int size, List<ItemStack> items){
		amount = size;
		list.addAll(items);
	}
	
	@Override
	public boolean matches(ItemStack subject) {
		// A stack matches when it equals any listed stack and its count is at least the amount.
		// For example, with an amount of 4, a matching stack of 3 fails.
		for(ItemStack stack : list){
			if(StackUtil.isStackEqual(stack, subject) && subject.func_190916_E() >= amount)
				return true;
		}
		return false;
	}

	@Override
	public int getAmount() {
		return amount;
	}

	/**
	 * The result is a fresh list, so changing it leaves the stored stacks alone.
	 */
	@Override
	public List<ItemStack> getInputs() {
		List<ItemStack> copy = new ArrayList<>();
		for(ItemStack stack : list){
			copy.add(stack.func_77946_l());
		}
		return copy;
	}

}
