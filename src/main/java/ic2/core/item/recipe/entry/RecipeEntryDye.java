/*
 * Matches one stack of Items.field_151100_aR whatever its func_77960_j value, and lists sixteen
 * variants built with values 0 through 15.
 */
package ic2.core.item.recipe.entry;

import ic2.api.recipe.IRecipeInput;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;

public class RecipeEntryDye implements IRecipeInput
{
	List<ItemStack> list = new ArrayList<>();
	
	public RecipeEntryDye() {
		for (int i = 0; i < 16; i++){
			list.add(new ItemStack(Items.field_151100_aR, 1, i));
		}
	}
	
	@Override
	public boolean matches(ItemStack subject) {
		return subject != null && subject.func_77973_b() == Items.field_151100_aR;
	}

	@Override
	public int getAmount() {
		return 1;
	}

	@Override
	public List<ItemStack> getInputs() {
		return list;
	}
}
