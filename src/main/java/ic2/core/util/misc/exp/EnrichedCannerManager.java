/*
 * Implements the enrich canner recipe manager with no recipes. Adding through either addRecipe
 * form stores nothing, and lookups give null. Iteration yields a new empty set, while isIterable
 * reports false.
 */
package ic2.core.util.misc.exp;

import ic2.api.recipe.ICannerEnrichRecipeManager;
import ic2.api.recipe.IRecipeInput;
import ic2.api.recipe.MachineRecipe;
import ic2.api.recipe.MachineRecipeResult;
import ic2.api.recipe.RecipeOutput;

import java.util.HashSet;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fluids.FluidStack;

public class EnrichedCannerManager implements ICannerEnrichRecipeManager {
    @Override
    public void addRecipe(FluidStack input, IRecipeInput additive, FluidStack output) {

    }

    @Override
    public RecipeOutput getOutputFor(FluidStack input, ItemStack additive, boolean adjustInput, boolean acceptTest) {
        return null;
    }

    @Override
    public boolean addRecipe(Input input, FluidStack output, NBTTagCompound metadata, boolean replace) {
        return false;
    }

    @Override
    public MachineRecipeResult<Input, FluidStack, RawInput> apply(RawInput input, boolean acceptTest) {
        // Returns null for every raw input, whether acceptTest is set or not.
        return null;
    }

    @Override
    public Iterable<? extends MachineRecipe<Input, FluidStack>> getRecipes() {
        return new HashSet<>();
    }

    @Override
    public boolean isIterable() {
        return false;
    }
}
