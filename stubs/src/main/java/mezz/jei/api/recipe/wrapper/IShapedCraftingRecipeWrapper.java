// Stands in for JEI's IShapedCraftingRecipeWrapper: a crafting recipe with a shape.
package mezz.jei.api.recipe.wrapper;

public interface IShapedCraftingRecipeWrapper extends ICraftingRecipeWrapper {

    int getWidth();

    int getHeight();
}
