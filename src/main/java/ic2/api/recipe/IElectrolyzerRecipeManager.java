/*
 * Electrolyzer recipes keyed by input fluid name. Each one takes an amount of that fluid, an
 * EUaTick value and, optionally, a tick count, and yields several outputs. Lookups go by Fluid,
 * while the recipe map exposes every recipe keyed by String name.
 */
package ic2.api.recipe;

import java.util.Map;
import java.util.Set;

import net.minecraftforge.fluids.Fluid;

public interface IElectrolyzerRecipeManager {
    boolean acceptsFluid(Fluid fluid);

    Set<Fluid> getAcceptedFluids();

    void addRecipe(String input, int inputAmount, int EUaTick, ElectrolyzerOutput... outputs);

    void addRecipe(String input, int inputAmount, int EUaTick, int ticksNeeded, ElectrolyzerOutput... outputs);

    ElectrolyzerRecipe getElectrolysisInformation(Fluid fluid);

    ElectrolyzerOutput[] getOutput(Fluid input);

    Map<String, ElectrolyzerRecipe> getRecipeMap();

    final class ElectrolyzerOutput {
    }

    final class ElectrolyzerRecipe {
    }
}
