// Stands in for JEI's IGuiFluidStackGroup: the fluid tanks of a laid out recipe.
package mezz.jei.api.gui;

import mezz.jei.api.ingredients.IIngredients;

public interface IGuiFluidStackGroup {

    void init(int slot, boolean input, int x, int y, int width, int height, int capacity, boolean showCapacity, IDrawable overlay);

    void set(IIngredients ingredients);
}
