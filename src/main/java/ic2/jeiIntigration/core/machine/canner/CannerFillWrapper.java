/*
 * JEI wrapper that passes the tuple's recipe input as the input, the entry's container as the
 * second stack and the tuple's stack as the result to CannerWrapper.set.
 */
package ic2.jeiIntigration.core.machine.canner;

import ic2.api.recipe.IRecipeInput;
import ic2.jeiIntigration.core.machine.basic.MachineRecipeWrapper;

import mezz.jei.api.ingredients.IIngredients;

import net.minecraft.item.ItemStack;
import net.minecraft.util.Tuple;

// a container the canner fills with the input, giving the output
public class CannerFillWrapper extends CannerWrapper {

    FillEntry entry;

    public CannerFillWrapper(FillEntry entry) {
        this.entry = entry;
    }

    @Override
    public void getIngredients(IIngredients ingredients) {
        set(ingredients, MachineRecipeWrapper.inputs(entry.recipe.func_76341_a()), entry.container, entry.recipe.func_76340_b());
    }

    /**
     * Pairs the container with an input-to-result tuple, and the wrapper reads both when JEI asks
     * for ingredients.
     */
    public static class FillEntry {
        ItemStack container;
        Tuple<IRecipeInput, ItemStack> recipe;

        public FillEntry(ItemStack container, Tuple<IRecipeInput, ItemStack> recipe) {
            this.container = container;
            this.recipe = recipe;
        }
    }
}
