/*
 * Implements the electrolyzer recipe manager interface with no recipes. Every query reports no
 * accepted fluid and no recipe, and both addRecipe forms drop their arguments without storing
 * them.
 */
package ic2.core.util.misc.exp;

import ic2.api.recipe.IElectrolyzerRecipeManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;

import net.minecraftforge.fluids.Fluid;

public class ElectrolyzerManager implements IElectrolyzerRecipeManager {

    @Override
    public boolean acceptsFluid(Fluid fluid) {
        return false;
    }

    @Override
    public Set<Fluid> getAcceptedFluids() {
        // A new empty set is made on each call, so a caller that changes it changes nothing held
        // here.
        return new HashSet<>();
    }

    @Override
    public void addRecipe(@Nonnull String input, int inputAmount, int EUaTick, @Nonnull ElectrolyzerOutput... outputs) {

    }

    @Override
    public void addRecipe(@Nonnull String input, int inputAmount, int EUaTick, int ticksNeeded, @Nonnull ElectrolyzerOutput... outputs) {

    }

    @Override
    public ElectrolyzerRecipe getElectrolysisInformation(Fluid fluid) {
        return null;
    }

    @Override
    public ElectrolyzerOutput[] getOutput(Fluid input) {
        return null;
    }

    @Override
    public Map<String, ElectrolyzerRecipe> getRecipeMap() {
        return new HashMap<>();
    }
}
