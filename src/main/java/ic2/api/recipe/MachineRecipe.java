/*
 * Pairs a recipe's input with its output in final fields. getResult wraps this recipe, together
 * with a caller's adjusted input, as a MachineRecipeResult.
 */
package ic2.api.recipe;

public class MachineRecipe<I, O> {
    private final I input;
    private final O output;

    public MachineRecipe(I input, O output) {
        this.input = input;
        this.output = output;
    }

    public O getOutput() {
        return this.output;
    }

    public <R> MachineRecipeResult<I, O, R> getResult(R adjustedInput) {
        return new MachineRecipeResult<>(this, adjustedInput);
    }
}
