/*
 * Pairs two modifiers. check alone decides validation, clearing and isOutput, while getOutput runs
 * check first and passes its result to extra.
 */
package ic2.core.item.recipe.upgrades;

import ic2.api.classic.recipe.crafting.ICraftingRecipeList;

import net.minecraft.item.ItemStack;

public class TupleModifier implements ICraftingRecipeList.IRecipeModifier {

	ICraftingRecipeList.IRecipeModifier check, extra;
	
	public TupleModifier(ICraftingRecipeList.IRecipeModifier theCheck, ICraftingRecipeList.IRecipeModifier theExtra) {
		check = theCheck;
		extra = theExtra;
	}
	
	@Override
	public void clear() {
		// Only check is cleared, so any per-craft state that extra holds is never reset here.
		check.clear();
	}

	@Override
	public boolean isStackValid(ItemStack provided) {
		return check.isStackValid(provided);
	}

	@Override
	public ItemStack getOutput(ItemStack output, boolean forDisplay) {
		return extra.getOutput(check.getOutput(output, forDisplay), forDisplay);
	}

	@Override
	public boolean isOutput(ItemStack possibleOutput) {
		return check.isOutput(possibleOutput);
	}

}
