package ic2.api.classic.recipe;

import ic2.api.recipe.IRecipeInput;

// an input that may match an empty slot
public interface INullableRecipeInput extends IRecipeInput {
}
