/*
 * A recipe input that says whether it is special or an ore dictionary entry, and which entry.
 */
package ic2.api.classic.recipe;

import ic2.api.recipe.IRecipeInput;

public interface ICustomRecipeInput extends IRecipeInput {
    boolean isSpecial();

    boolean isOreDict();

    String getOreDictEntry();
}
