package ic2.jeiIntigration.core.machine.basic;

import ic2.api.classic.recipe.machine.IMachineRecipeList;

// one recipe of a machine's list, with the category it shows in
public class MachineRecipe {

    String id;
    IMachineRecipeList.RecipeEntry entry;

    public MachineRecipe(String id, IMachineRecipeList.RecipeEntry entry) {
        this.id = id;
        this.entry = entry;
    }
}
