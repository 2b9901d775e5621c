package ic2.core.item.recipe.entry;

import ic2.api.recipe.IRecipeInput;
import ic2.core.util.misc.StackUtil;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;

public class RecipeInputElectricItem implements IRecipeInput
{
	ItemStack item;
	int stacksize;
	
	/**
	 * Without an explicit size, the required size is the given stack's count.
	 */
	public RecipeInputElectricItem(ItemStack item){
		this(item, item.func_190916_E());
	}
	
	/**
	 * Creates a recipe input object representing an electrical item.
	 * 
	 * @param item the electrical item
	 * @param size required stack size for the electrical item stack
	 */
	public RecipeInputElectricItem(ItemStack item, int size){
		this.item = item;
		stacksize = size;
	}
	
	/**
	 * Stack size is not checked here; the required size is reported separately by getAmount.
	 */
	@Override
	public boolean matches(ItemStack subject) {
		return StackUtil.isStackEqual(item, subject, true, false, false, true);
	}

	@Override
	public int getAmount() {
		return stacksize;
	}

	@Override
	public List<ItemStack> getInputs() {
		List<ItemStack> list = new ArrayList<>();
		list.add(item.func_77946_l());
		return list;
	}

}
