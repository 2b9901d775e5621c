/*
 * Implements the basic machine recipe manager interface with no recipes. Both addRecipe forms
 * return false without storing anything, and both lookups return null. getRecipes hands out an
 * iterable whose iterators never yield an element.
 */
package ic2.core.util.misc.exp;

import ic2.api.recipe.IBasicMachineRecipeManager;
import ic2.api.recipe.IRecipeInput;
import ic2.api.recipe.MachineRecipe;
import ic2.api.recipe.MachineRecipeResult;
import ic2.api.recipe.RecipeOutput;

import java.util.Collection;
import java.util.Iterator;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class ExpCompatRecipeManager implements IBasicMachineRecipeManager {
    @Override
    public boolean addRecipe(IRecipeInput input, Collection<ItemStack> output, NBTTagCompound metadata, boolean replace) {
        return false;
    }

    @Override
    public MachineRecipeResult<IRecipeInput, Collection<ItemStack>, ItemStack> apply(ItemStack input, boolean acceptTest) {
        return null;
    }

    @Override
    public boolean addRecipe(IRecipeInput input, NBTTagCompound metadata, boolean replace, ItemStack... outputs) {
        return false;
    }

    @Override
    public RecipeOutput getOutputFor(ItemStack input, boolean adjustInput) {
        return null;
    }

    @Override
    public Iterable<MachineRecipe<IRecipeInput, Collection<ItemStack>>> getRecipes() {
        // Each call to iterator() builds a fresh anonymous iterator. None of them holds state, so
        // any number of them can be used at once.
        return new Iterable<MachineRecipe<IRecipeInput, Collection<ItemStack>>>() {
            @Override
            public Iterator<MachineRecipe<IRecipeInput, Collection<ItemStack>>> iterator() {
                return new Iterator<MachineRecipe<IRecipeInput, Collection<ItemStack>>>() {
                    @Override
                    public boolean hasNext() {
                        // Reports no element from the start, so a for-each loop over getRecipes
                        // ends at once.
                        return false;
                    }

                    @Override
                    public MachineRecipe<IRecipeInput, Collection<ItemStack>> next() {
                        // Returns null rather than throwing, so only hasNext marks the end of
                        // iteration.
                        return null;
                    }

                    @Override
                    public void remove() {

                    }
                };
            }
        };
    }

    @Override
    public boolean isIterable() {
        return false;
    }
}
