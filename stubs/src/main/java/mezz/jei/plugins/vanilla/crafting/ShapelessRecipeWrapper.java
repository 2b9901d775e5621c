// Stands in for JEI's ShapelessRecipeWrapper: a crafting recipe's ingredients and result.
package mezz.jei.plugins.vanilla.crafting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mezz.jei.api.IJeiHelpers;
import mezz.jei.api.ingredients.IIngredients;
import mezz.jei.api.recipe.wrapper.ICraftingRecipeWrapper;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.item.crafting.Ingredient;

public class ShapelessRecipeWrapper<T extends IRecipe> implements ICraftingRecipeWrapper {

    protected final T recipe;

    /**
     * This stub ignores the helpers argument, which JEI's wrapper keeps for expanding ingredient
     * lists.
     */
    public ShapelessRecipeWrapper(IJeiHelpers jeiHelpers, T recipe) {
        this.recipe = recipe;
    }

    @Override
    public void getIngredients(IIngredients ingredients) {
        List<List<ItemStack>> inputs = new ArrayList<>();
        for (Ingredient ingredient : this.recipe.func_192400_c()) {
            inputs.add(Arrays.asList(ingredient.func_193365_a()));
        }
        ingredients.setInputLists(ItemStack.class, inputs);
        ingredients.setOutput(ItemStack.class, this.recipe.func_77571_b());
    }
}
