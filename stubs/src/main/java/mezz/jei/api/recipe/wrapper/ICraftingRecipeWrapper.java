// Stands in for JEI's ICraftingRecipeWrapper: a crafting-grid recipe.
package mezz.jei.api.recipe.wrapper;

import mezz.jei.api.recipe.IRecipeWrapper;

public interface ICraftingRecipeWrapper extends IRecipeWrapper {
}
