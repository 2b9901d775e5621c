// Stands in for JEI's BlankRecipeWrapper: a wrapper that draws nothing of its own.
package mezz.jei.api.recipe;

public abstract class BlankRecipeWrapper implements IRecipeWrapper {
}
