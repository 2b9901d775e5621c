/*
 * Writes a fixed integer under one NBT key of the output. Matching inputs that already hold that
 * value are rejected, and other stacks pass untouched.
 */
package ic2.core.item.recipe.upgrades;

import ic2.api.classic.recipe.crafting.ICraftingRecipeList;
import ic2.core.util.misc.StackUtil;

import net.minecraft.item.ItemStack;

public class NumberModifier implements ICraftingRecipeList.IRecipeModifier {

	ItemStack toCompare;
	int number;
	String tag;
	boolean usesInput = false;
	
	public NumberModifier(ItemStack item, String id, int result) {
		toCompare = item;
		tag = id;
		number = result;
	}
	
	public ICraftingRecipeList.IRecipeModifier setUsesInput() {
		usesInput = true;
		return this;
	}
	
	@Override
	public void clear() {}

	@Override
	public boolean isStackValid(ItemStack provided) {
		if (StackUtil.isStackEqual(toCompare, provided)) {
			// An absent key reads as 0, so with number 0 a matching stack that lacks the tag is
			// rejected. With number 3, a tag of 2 passes and a tag of 3 fails.
			return StackUtil.getNbtData(provided).func_74762_e(tag) != number;
		}
		return true;
	}

	@Override
	public ItemStack getOutput(ItemStack output, boolean forDisplay) {
		StackUtil.getOrCreateNbtData(output).func_74768_a(tag, number);
		return output;
	}

	@Override
	public boolean isOutput(ItemStack possibleOutput) {
		return usesInput && StackUtil.isStackEqual(toCompare, possibleOutput);
	}

}
