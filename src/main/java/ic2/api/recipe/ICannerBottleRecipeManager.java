/*
 * Recipes that put a fill item into a container item to make one output stack, built on the
 * generic manager with its own input types. One addRecipe variant takes a replace flag and answers
 * a boolean. The lookup takes both stacks plus adjust-input and accept-test flags.
 */
package ic2.api.recipe;

import net.minecraft.item.ItemStack;

public interface ICannerBottleRecipeManager extends IMachineRecipeManager<ICannerBottleRecipeManager.Input, ItemStack, ICannerBottleRecipeManager.RawInput> {
    void addRecipe(IRecipeInput container, IRecipeInput fill, ItemStack output);

    boolean addRecipe(IRecipeInput container, IRecipeInput fill, ItemStack output, boolean replace);

    RecipeOutput getOutputFor(ItemStack container, ItemStack fill, boolean adjustInput, boolean acceptTest);

    class Input {
    }

    class RawInput {
    }
}
