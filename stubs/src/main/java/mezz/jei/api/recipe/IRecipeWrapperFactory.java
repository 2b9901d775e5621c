// Stands in for JEI's IRecipeWrapperFactory: wraps the recipes of one class.
package mezz.jei.api.recipe;

public interface IRecipeWrapperFactory<T> {

    IRecipeWrapper getRecipeWrapper(T recipe);
}
