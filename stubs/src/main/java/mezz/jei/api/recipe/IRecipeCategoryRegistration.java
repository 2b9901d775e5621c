// Stands in for JEI's IRecipeCategoryRegistration: where plug-ins add their categories.
package mezz.jei.api.recipe;

import mezz.jei.api.IJeiHelpers;

public interface IRecipeCategoryRegistration {

    IJeiHelpers getJeiHelpers();

    void addRecipeCategories(IRecipeCategory... categories);
}
