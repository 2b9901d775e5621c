// Stands in for JEI's IModRegistry: what a plug-in hands to JEI.
package mezz.jei.api;

import java.util.Collection;

import mezz.jei.api.gui.IAdvancedGuiHandler;
import mezz.jei.api.recipe.IRecipeWrapperFactory;
import mezz.jei.api.recipe.transfer.IRecipeTransferRegistry;
import net.minecraft.client.gui.inventory.GuiContainer;

/**
 * JEI's own IModRegistry has more methods than these, getIngredientRegistry among them.
 */
public interface IModRegistry {

    IJeiHelpers getJeiHelpers();

    IRecipeTransferRegistry getRecipeTransferRegistry();

    void addAdvancedGuiHandlers(IAdvancedGuiHandler<?>... handlers);

    <T> void handleRecipes(Class<T> recipeClass, IRecipeWrapperFactory<T> factory, String categoryUid);

    void addRecipeCatalyst(Object catalyst, String... categoryUids);

    void addRecipeClickArea(Class<? extends GuiContainer> guiClass, int x, int y, int width, int height, String... categoryUids);

    void addRecipes(Collection<?> recipes, String categoryUid);
}
