/*
 * A generic recipe store over input type I, output O and raw input RI. Recipes are added with
 * metadata, applied to a raw input, and iterated when isIterable allows.
 */
package ic2.api.recipe;

import net.minecraft.nbt.NBTTagCompound;

public interface IMachineRecipeManager<I, O, RI> {
    boolean addRecipe(I input, O output, NBTTagCompound metadata, boolean replace);

    MachineRecipeResult<I, O, RI> apply(RI input, boolean acceptTest);

    Iterable<? extends MachineRecipe<I, O>> getRecipes();

    boolean isIterable();
}
