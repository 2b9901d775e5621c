/*
 * Adds shaped, shapeless and repair recipes, and replaces shaped or shapeless recipes by their id.
 * toIC2Exp gives the list as the other API's ICraftingRecipeManager.
 */
package ic2.api.classic.recipe.crafting;

import ic2.api.item.ICustomDamageItem;
import ic2.api.recipe.ICraftingRecipeManager;
import ic2.api.recipe.IRecipeInput;

import net.minecraft.item.ItemStack;

public interface ICraftingRecipeList {
    void addRecipe(ItemStack output, Object... input);

    void overrideRecipe(String recipeId, ItemStack output, Object... input);

    void addShapelessRecipe(ItemStack output, Object... input);

    void overrideShapelessRecipe(String recipeId, ItemStack output, Object... input);

    void addRepairRecipe(ICustomDamageItem toRepair, IRecipeInput repairMaterial, int repairEffect);

    /**
     * Like the overload above, but the repair applies only to the given item meta.
     */
    void addRepairRecipe(ICustomDamageItem toRepair, int itemMeta, IRecipeInput repairMaterial, int repairEffect);

    ICraftingRecipeManager toIC2Exp();

    /**
     * A hook that checks a provided stack, can change an output (with a flag for display),
     * recognises outputs and can be cleared.
     */
    interface IRecipeModifier {
        void clear();

        boolean isStackValid(ItemStack provided);

        ItemStack getOutput(ItemStack output, boolean forDisplay);

        boolean isOutput(ItemStack possibleOutput);
    }
}
