// Stands in for JEI's IIngredientBlacklist: ingredients JEI hides.
package mezz.jei.api;

public interface IIngredientBlacklist {

    void addIngredientToBlacklist(Object ingredient);
}
