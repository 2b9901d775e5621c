/*
 * Front end for adding crafting recipes. Each add or override method builds a shaped, shapeless or
 * repair recipe through that class's static factory, which registers it, then records the result
 * in list. getRecipes hands out a copy of that list, and toIC2Exp exposes the two plain add
 * methods through the ICraftingRecipeManager interface by delegating back here.
 */
package ic2.core.item.recipe;

import ic2.api.classic.recipe.crafting.IAdvRecipe;
import ic2.api.classic.recipe.crafting.ICraftingRecipeList;
import ic2.api.item.ICustomDamageItem;
import ic2.api.recipe.ICraftingRecipeManager;
import ic2.api.recipe.IRecipeInput;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;

public class AdvancedRecipeManager implements ICraftingRecipeList {

	/**
	 * Holds every recipe made through this manager, including any that registration left
	 * unregistered because its ID was disabled.
	 */
	List<IAdvRecipe> list = new ArrayList<>();

	public List<IAdvRecipe> getRecipes() {
		return new ArrayList<>(list);
	}

	@Override
	public void addRecipe(ItemStack output, Object... input) {
		list.add(AdvRecipe.addAndGet(output, input));
	}
	
	@Override
	public void overrideRecipe(String recipeId, ItemStack output, Object... input) {
		list.add(AdvRecipe.overrideAndGet(recipeId, output, input));
	}

	@Override
	public void addShapelessRecipe(ItemStack output, Object... input) {
		list.add(AdvShapelessRecipe.addAndGet(output, input));
	}
	
	@Override
	public void overrideShapelessRecipe(String recipeId, ItemStack output, Object... input) {
		list.add(AdvShapelessRecipe.overrideAndGet(recipeId, output, input));
	}

	@Override
	public void addRepairRecipe(ICustomDamageItem toRepair, IRecipeInput repairMaterial, int repairEffect) {
		// 32767 is the wildcard meta, so the repair applies to every damage value of the item.
		addRepairRecipe(toRepair, 32767, repairMaterial, repairEffect);
	}

	@Override
	public void addRepairRecipe(ICustomDamageItem toRepair, int itemMeta, IRecipeInput reapirMaterial,
			int repairEffect) {
		list.add(RepairRecipe.addAndGet(toRepair, itemMeta, reapirMaterial, repairEffect));
	}

	@Override
	public ICraftingRecipeManager toIC2Exp() {
		return new ICraftingRecipeManager() {
			@Override
			public void addRecipe(ItemStack output, Object... input) {
				AdvancedRecipeManager.this.addRecipe(output, input);
			}
			
			@Override
			public void addShapelessRecipe(ItemStack output, Object... input) {
				AdvancedRecipeManager.this.addShapelessRecipe(output, input);
			}
		};
	}
}
