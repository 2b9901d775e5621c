/*
 * A crafting recipe that is shaped, shapeless or repair. It has a grid height and length, an input
 * per index, a list of slots and a hidden flag.
 */
package ic2.api.classic.recipe.crafting;

import ic2.api.recipe.IRecipeInput;

import java.util.List;

public interface IAdvRecipe {
    RecipeType getRecipeType();

    int getRecipeHeight();

    int getRecipeLength();

    IRecipeInput getTrueInput(int index);

    List<IRecipeObject> getRecipeInput();

    boolean isInvisible();

    enum RecipeType {
        Shaped,
        Shapeless,
        Repair
    }
}
