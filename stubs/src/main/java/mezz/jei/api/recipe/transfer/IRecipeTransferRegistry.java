// Stands in for JEI's IRecipeTransferRegistry: the "+" buttons of each category.
package mezz.jei.api.recipe.transfer;

public interface IRecipeTransferRegistry {

    void addRecipeTransferHandler(IRecipeTransferHandler<?> handler, String categoryUid);
}
