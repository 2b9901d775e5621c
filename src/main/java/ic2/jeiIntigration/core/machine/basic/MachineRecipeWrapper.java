/*
 * Turns a machine recipe into JEI ingredients. The input slot offers each accepted stack at the
 * required amount, and each output stack gets its own slot. The factory builds one wrapper per
 * recipe.
 */
package ic2.jeiIntigration.core.machine.basic;

import ic2.api.recipe.IRecipeInput;
import ic2.core.util.misc.StackUtil;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.ingredients.IIngredients;
import mezz.jei.api.recipe.BlankRecipeWrapper;
import mezz.jei.api.recipe.IRecipeWrapper;
import mezz.jei.api.recipe.IRecipeWrapperFactory;

import net.minecraft.item.ItemStack;

public class MachineRecipeWrapper extends BlankRecipeWrapper {

    MachineRecipe recipe;

    public MachineRecipeWrapper(MachineRecipe recipe) {
        this.recipe = recipe;
    }

    @Override
    public void getIngredients(IIngredients ingredients) {
        List<List<ItemStack>> list = new ArrayList<>();
        list.add(inputs(recipe.entry.getInput()));
        ingredients.setInputLists(ItemStack.class, list);
        List<List<ItemStack>> outputs = new ArrayList<>();
        // Each output goes into its own single-stack list as a copy, so JEI's display stack is
        // separate from the recipe's output.
        for (ItemStack stack : recipe.entry.getOutput().getAllOutputs()) {
            List<ItemStack> output = new ArrayList<>();
            output.add(stack.func_77946_l());
            outputs.add(output);
        }
        ingredients.setOutputLists(ItemStack.class, outputs);
    }

    // the stacks the input takes, each in the amount it needs
    public static List<ItemStack> inputs(IRecipeInput input) {
        List<ItemStack> list = new ArrayList<>();
        for (ItemStack stack : input.getInputs()) {
            // Every alternative gets the input's amount: an amount of 3 with two accepted stacks
            // gives both stacks a count of 3.
            list.add(StackUtil.copyWithSize(stack, input.getAmount()));
        }
        return list;
    }

    public static class MachineManager implements IRecipeWrapperFactory<MachineRecipe> {
        @Override
        public IRecipeWrapper getRecipeWrapper(MachineRecipe recipe) {
            return new MachineRecipeWrapper(recipe);
        }
    }
}
