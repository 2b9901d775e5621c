/*
 * Fermenter recipes that turn an amount of one fluid, named by String, into an amount of another
 * at a given heat. Lookups take a Fluid, and the recipe map is keyed by String names.
 */
package ic2.api.recipe;

import java.util.Map;
import java.util.Set;

import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidStack;

public interface IFermenterRecipeManager {
    boolean acceptsFluid(Fluid fluid);

    Set<Fluid> getAcceptedFluids();

    void addRecipe(String input, int inputAmount, int heat, String output, int outputAmount);

    FermentationProperty getFermentationInformation(Fluid fluid);

    FluidStack getOutput(Fluid input);

    Map<String, FermentationProperty> getRecipeMap();

    final class FermentationProperty {
    }
}
