/*
 * Recipes that turn an input fluid plus an additive item into an output fluid, built on the
 * generic manager with its own input types. The lookup takes the fluid and the additive along with
 * adjust-input and accept-test flags.
 */
package ic2.api.recipe;

import net.minecraft.item.ItemStack;
import net.minecraftforge.fluids.FluidStack;

public interface ICannerEnrichRecipeManager extends IMachineRecipeManager<ICannerEnrichRecipeManager.Input, FluidStack, ICannerEnrichRecipeManager.RawInput> {
    void addRecipe(FluidStack input, IRecipeInput additive, FluidStack output);

    RecipeOutput getOutputFor(FluidStack input, ItemStack additive, boolean adjustInput, boolean acceptTest);

    class Input {
    }

    class RawInput {
    }
}
