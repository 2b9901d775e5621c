/*
 * Implements the bottle canner recipe manager interface with no recipes. All three addRecipe forms
 * store nothing, and lookups return null. getRecipes gives a new empty set while isIterable
 * reports false.
 */
package ic2.core.util.misc.exp;

import ic2.api.recipe.ICannerBottleRecipeManager;
import ic2.api.recipe.IRecipeInput;
import ic2.api.recipe.MachineRecipe;
import ic2.api.recipe.MachineRecipeResult;
import ic2.api.recipe.RecipeOutput;

import java.util.HashSet;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class SolidCannerManager implements ICannerBottleRecipeManager {
    @Override
    public void addRecipe(IRecipeInput container, IRecipeInput fill, ItemStack output) {

    }

    @Override
    public RecipeOutput getOutputFor(ItemStack container, ItemStack fill, boolean adjustInput, boolean acceptTest) {
        return null;
    }

    @Override
    public boolean addRecipe(Input input, ItemStack output, NBTTagCompound metadata, boolean replace) {
        return false;
    }

    @Override
    public MachineRecipeResult<Input, ItemStack, RawInput> apply(RawInput input, boolean acceptTest) {
        return null;
    }

    @Override
    public Iterable<? extends MachineRecipe<Input, ItemStack>> getRecipes() {
        return new HashSet<>();
    }

    @Override
    public boolean isIterable() {
        return false;
    }

    @Override
    public boolean addRecipe(IRecipeInput container, IRecipeInput fill, ItemStack output, boolean replace) {
        return false;
    }
}
