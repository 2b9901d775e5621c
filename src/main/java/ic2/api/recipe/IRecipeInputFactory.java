/*
 * Builds IRecipeInput values from a stack, an exact stack, an OreDict name, a fluid container, or
 * any one of several options. It also converts to and from vanilla Ingredient. Overloads without
 * an amount leave that amount to the implementation, and one OreDict form also takes a
 * metaOverride.
 */
package ic2.api.recipe;

import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.Ingredient;
import net.minecraftforge.fluids.Fluid;

public interface IRecipeInputFactory {
    IRecipeInput forStack(ItemStack stack);

    IRecipeInput forStack(ItemStack stack, int amount);

    IRecipeInput forExactStack(ItemStack stack);

    IRecipeInput forExactStack(ItemStack stack, int amount);

    IRecipeInput forOreDict(String name);

    IRecipeInput forOreDict(String name, int amount);

    IRecipeInput forOreDict(String name, int amount, int metaOverride);

    IRecipeInput forFluidContainer(Fluid fluid);

    IRecipeInput forFluidContainer(Fluid fluid, int amount);

    IRecipeInput forAny(IRecipeInput... options);

    IRecipeInput forAny(Iterable<IRecipeInput> options);

    IRecipeInput forIngredient(Ingredient ingredient);

    Ingredient getIngredient(IRecipeInput input);
}
