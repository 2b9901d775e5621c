// Stands in for JEI's IRecipeCategory: a kind of recipe, with how its recipes are laid out.
package mezz.jei.api.recipe;

import java.util.Collections;
import java.util.List;

import mezz.jei.api.gui.IDrawable;
import mezz.jei.api.gui.IRecipeLayout;
import mezz.jei.api.ingredients.IIngredients;
import net.minecraft.client.Minecraft;

public interface IRecipeCategory<T extends IRecipeWrapper> {

    String getUid();

    String getTitle();

    String getModName();

    IDrawable getBackground();

    default IDrawable getIcon() {
        return null;
    }

    default void drawExtras(Minecraft minecraft) {
    }

    void setRecipe(IRecipeLayout recipeLayout, T recipeWrapper, IIngredients ingredients);

    default List<String> getTooltipStrings(int mouseX, int mouseY) {
        return Collections.emptyList();
    }
}
