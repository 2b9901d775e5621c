// Stands in for JEI's IModIngredientRegistration: where new kinds of ingredients are registered.
package mezz.jei.api.ingredients;

public interface IModIngredientRegistration {
}
