package ic2.api.classic.recipe.machine;

import net.minecraft.item.ItemStack;

public interface IElectrolyzerRecipeList {
    void addBothRecipe(ItemStack input, ItemStack output, int energy, String id);

    void addChargeRecipe(ItemStack input, ItemStack output, int energy, String id);

    void addDischargeRecipe(ItemStack input, ItemStack output, int energy, String id);

    RecipeEntry getOutput(ItemStack stack, boolean input);

    class RecipeEntry {
    }
}
