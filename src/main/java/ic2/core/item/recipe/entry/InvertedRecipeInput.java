/*
 * Wraps another recipe input and matches exactly the stacks it rejects, reporting an amount of 0,
 * no listed inputs and isSpecial true.
 */
package ic2.core.item.recipe.entry;

import ic2.api.classic.recipe.ICustomRecipeInput;
import ic2.api.recipe.IRecipeInput;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;

public class InvertedRecipeInput implements ICustomRecipeInput
{
	IRecipeInput input;
	
	public InvertedRecipeInput(IRecipeInput input) {
		this.input = input;
    }

	@Override
	public boolean matches(ItemStack subject)
	{
		return !this.input.matches(subject);
	}

	@Override
	public int getAmount()
	{
		return 0;
	}

	@Override
	public List<ItemStack> getInputs()
	{
		return new ArrayList<>();
	}

	@Override
	public boolean isSpecial() {
		return true;
	}

	@Override
	public boolean isOreDict(){
		// Ore-dictionary details pass through only when the wrapped input is an
		// ICustomRecipeInput; otherwise the result is false or null.
		return this.input instanceof ICustomRecipeInput ? ((ICustomRecipeInput)this.input).isOreDict() : false;
	}
	
	@Override
	public String getOreDictEntry(){
		return this.input instanceof ICustomRecipeInput ? ((ICustomRecipeInput)this.input).getOreDictEntry() : null;
	}
}
