/*
 * Builds recipe input objects by handing its arguments to concrete input classes for item stacks,
 * ore-dictionary names, fluids, combined options and Ingredient arrays. getIngredient works the
 * other way, turning an input's stack list back into an Ingredient. The overloads of forStack and
 * forOreDict that take no amount forward to their counted forms.
 */
package ic2.core.util.misc.exp;

import ic2.api.classic.recipe.crafting.RecipeInputFluid;
import ic2.api.recipe.IRecipeInput;
import ic2.api.recipe.IRecipeInputFactory;
import ic2.core.item.recipe.entry.RecipeInputArray;
import ic2.core.item.recipe.entry.RecipeInputCombined;
import ic2.core.item.recipe.entry.RecipeInputItemStack;
import ic2.core.item.recipe.entry.RecipeInputOreDict;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.Ingredient;
import net.minecraftforge.fluids.Fluid;

public class RecipeInputFactory implements IRecipeInputFactory {
    @Override
    public IRecipeInput forStack(ItemStack stack) {
        // Takes the amount from stack.func_190916_E() and passes it to the two-argument form. A
        // null stack makes this call throw.
        return forStack(stack, stack.func_190916_E());
    }

    @Override
    public IRecipeInput forStack(ItemStack stack, int amount) {
        return new RecipeInputItemStack(stack, amount);
    }

    @Override
    public IRecipeInput forOreDict(String name) {
        // Defaults the amount to 1, so forOreDict(name) builds the same input as forOreDict(name,
        // 1).
        return forOreDict(name, 1);
    }

    @Override
    public IRecipeInput forOreDict(String name, int amount) {
        return new RecipeInputOreDict(name, amount);
    }

    @Override
    public IRecipeInput forOreDict(String name, int amount, int metaOverride) {
        return new RecipeInputOreDict(name, amount, metaOverride);
    }

    @Override
    public IRecipeInput forFluidContainer(Fluid fluid) {
        return new RecipeInputFluid(fluid);
    }

    @Override
    public IRecipeInput forFluidContainer(Fluid fluid, int amount) {
        return new RecipeInputFluid(fluid, amount);
    }

    @Override
    public IRecipeInput forAny(IRecipeInput... options) {
        return new RecipeInputCombined(1, options);
    }

    @Override
    public IRecipeInput forAny(Iterable<IRecipeInput> options) {
        // Copies the options into a list first, because RecipeInputCombined is given a List here
        // rather than the Iterable. The copy keeps the iteration order of options.
        final List<IRecipeInput> inputs = new ArrayList<>();

        options.forEach(new Consumer<IRecipeInput>() {
            @Override
            public void accept(IRecipeInput t) {
                inputs.add(t);
            }
        });

        return new RecipeInputCombined(inputs);
    }

    @Override
    public IRecipeInput forExactStack(ItemStack stack) {
        return new RecipeInputItemStack(stack);
    }

    @Override
    public IRecipeInput forExactStack(ItemStack stack, int amount) {
        return new RecipeInputItemStack(stack, amount);
    }

    @Override
    public IRecipeInput forIngredient(Ingredient ingredient) {
        // Wraps the stacks from the ingredient's func_193365_a() in a RecipeInputArray, with 1
        // passed as the first argument.
        return new RecipeInputArray(1, ingredient.func_193365_a());
    }

    @Override
    public Ingredient getIngredient(IRecipeInput input) {
        // toArray with a zero-length array allocates one of the right size. An input with three
        // stacks therefore gives an Ingredient built from those three stacks.
        return Ingredient.func_193369_a(input.getInputs().toArray(new ItemStack[0]));
    }
}
