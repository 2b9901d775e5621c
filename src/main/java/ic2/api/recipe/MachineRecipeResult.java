/*
 * Pairs a matched MachineRecipe with the adjusted input it was applied to; the output is read
 * through the recipe.
 */
package ic2.api.recipe;

public class MachineRecipeResult<I, O, R> {
    private final MachineRecipe<I, O> recipe;
    private final R adjustedInput;

    public MachineRecipeResult(MachineRecipe<I, O> recipe, R adjustedInput) {
        this.recipe = recipe;
        this.adjustedInput = adjustedInput;
    }

    public O getOutput() {
        return this.recipe.getOutput();
    }
}
