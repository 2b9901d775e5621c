/*
 * Adapts an IRecipeInput to IFilter; stacks for which func_190926_b is true are rejected before
 * its matches runs.
 */
package ic2.core.inventory.filters;

import ic2.api.recipe.IRecipeInput;

import net.minecraft.item.ItemStack;

public class InputFilter implements IFilter {

    IRecipeInput input;

    public InputFilter(IRecipeInput filter) {
        input = filter;
    }

    @Override
    public boolean matches(ItemStack stack) {
        return !stack.func_190926_b() && input.matches(stack);
    }
}
