/*
 * Matches stacks by item, by func_77960_j value with a wildcard, and by NBT, and requires a fixed
 * amount that getInputs reports through RecipeUtil.setImmutableSize.
 */
package ic2.core.item.recipe.entry;

import ic2.api.recipe.IRecipeInput;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraftforge.oredict.OreDictionary;

public class RecipeInputItemStack implements IRecipeInput
{
	public final ItemStack input;
	public final int amount;

	/**
	 * Creates a recipe input based on an ItemStack.
	 * 
	 * @param input the ItemStack
	 */
	public RecipeInputItemStack(ItemStack input) {
		this(input, input.func_190916_E());
	}
	
	/**
	 * Creates a recipe input based on an ItemStack.
	 * 
	 * @param input the ItemStack
	 * @param amount required stack size
	 */
	public RecipeInputItemStack(ItemStack input, int amount) {
		// Construction fails when func_190926_b reports true for the stack or when amount is zero
		// or negative, so amount is always positive.
		if (input.func_190926_b() || amount <= 0)
			throw new IllegalArgumentException("invalid input stack");

		this.input = input.func_77946_l();
		this.amount = amount;
	}

	@Override
	public boolean matches(ItemStack subject) {
		// A stored value of OreDictionary.WILDCARD_VALUE accepts any func_77960_j value and also
		// skips the RecipeUtil.matchesNBT check; the subject's count is not compared with amount
		// here.
		return subject.func_77973_b() == this.input.func_77973_b() && ((subject.func_77960_j() == this.input.func_77960_j()) || (this.input.func_77960_j() == OreDictionary.WILDCARD_VALUE))
				&& ((this.input.func_77960_j() == OreDictionary.WILDCARD_VALUE) || RecipeUtil.matchesNBT(subject.func_77978_p(), this.input.func_77978_p()));
	}

	@Override
	public int getAmount() {
		return this.amount;
	}

	@Override
	public List<ItemStack> getInputs() {
		// Returns a single-element unmodifiable list.
		return Collections.<ItemStack> unmodifiableList(Arrays.asList(RecipeUtil.setImmutableSize(this.input, getAmount())));
	}

	@Override
	public String toString() {
		return "RInputItemStack<" + RecipeUtil.setImmutableSize(this.input, this.amount) + ">";
	}
}
