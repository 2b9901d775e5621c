package ic2.jeiIntigration.core.machine.basic;

import ic2.api.classic.recipe.machine.IMachineRecipeList;

// one recipe of a machine's list; JEI is handed the category's id with the list
public class MachineRecipe {

    /**
     * Package-visible, read by the wrapper in this package.
     */
    IMachineRecipeList.RecipeEntry entry;

    public MachineRecipe(String id, IMachineRecipeList.RecipeEntry entry) {
        this.entry = entry;
    }
}
