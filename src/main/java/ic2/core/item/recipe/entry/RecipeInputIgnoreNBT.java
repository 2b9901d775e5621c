/*
 * Matches stacks against a stored stack through StackUtil.isStackEqual with flags false and true,
 * and reports a fixed amount that defaults to the given stack's func_190916_E() count.
 */
package ic2.core.item.recipe.entry;

import ic2.api.recipe.IRecipeInput;
import ic2.core.util.misc.StackUtil;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;

public class RecipeInputIgnoreNBT implements IRecipeInput
{
	ItemStack item;
	int amount;
	
	public RecipeInputIgnoreNBT(ItemStack stack){
		this(stack, stack.func_190916_E());
	}
	
	public RecipeInputIgnoreNBT(ItemStack stack, int count){
		this.item = stack.func_77946_l();
		this.amount = count;
	}
	
	@Override
	public boolean matches(ItemStack subject) {
		return StackUtil.isStackEqual(item, subject, false, true);
	}

	@Override
	public int getAmount() {
		return amount;
	}

	@Override
	public List<ItemStack> getInputs() {
		List<ItemStack> list = new ArrayList<>();
		// Each call builds a new list holding the func_77946_l() result of the stored stack.
		list.add(item.func_77946_l());
		return list;
	}

}
