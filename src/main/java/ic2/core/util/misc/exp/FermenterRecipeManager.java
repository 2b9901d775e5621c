/*
 * Implements the fermenter recipe manager interface with no recipes. No fluid is accepted and
 * addRecipe keeps nothing. Both per-fluid lookups return null, and the accepted-fluid set and
 * recipe map come back as new empty collections on each call.
 */
package ic2.core.util.misc.exp;

import ic2.api.recipe.IFermenterRecipeManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidStack;

public class FermenterRecipeManager implements IFermenterRecipeManager {
    @Override
    public boolean acceptsFluid(Fluid fluid) {
        return false;
    }

    @Override
    public Set<Fluid> getAcceptedFluids() {
        return new HashSet<>();
    }

    @Override
    public void addRecipe(String input, int inputAmount, int heat, String output, int outputAmount) {

    }

    @Override
    public FermentationProperty getFermentationInformation(Fluid fluid) {
        return null;
    }

    @Override
    public FluidStack getOutput(Fluid input) {
        return null;
    }

    @Override
    public Map<String, FermentationProperty> getRecipeMap() {
        return new HashMap<>();
    }
}
