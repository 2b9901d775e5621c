/*
 * JEI category shared by every canner wrapper, laid out on a region of the canner's GUI texture.
 * Its three slot indices line up with the two input lists and the single output that
 * CannerWrapper.set produces.
 */
package ic2.jeiIntigration.core.machine.canner;

import ic2.core.platform.registry.Ic2Items;
import ic2.core.platform.registry.Ic2Resources;

import mezz.jei.api.IGuiHelper;
import mezz.jei.api.gui.IDrawable;
import mezz.jei.api.gui.IGuiItemStackGroup;
import mezz.jei.api.gui.IRecipeLayout;
import mezz.jei.api.ingredients.IIngredients;
import mezz.jei.api.recipe.IRecipeCategory;
import mezz.jei.api.recipe.IRecipeWrapper;

// the canner's jobs: what goes in (slot 0), the can or item filled (slot 1) and the result (slot 2)
public class CannerRecipeCategory implements IRecipeCategory<IRecipeWrapper> {

    IDrawable background;

    public CannerRecipeCategory(IGuiHelper helper) {
        // The region starts at x 30, y 16 and is 118 by 54 pixels; it is the origin for the slot
        // positions below.
        background = helper.createDrawable(Ic2Resources.canner, 30, 16, 118, 54);
    }

    @Override
    public String getUid() {
        return "canner";
    }

    @Override
    public String getTitle() {
        return Ic2Items.canner.func_82833_r();
    }

    @Override
    public String getModName() {
        return "ic2";
    }

    @Override
    public IDrawable getBackground() {
        return background;
    }

    @Override
    public void setRecipe(IRecipeLayout layout, IRecipeWrapper wrapper, IIngredients ingredients) {
        IGuiItemStackGroup stacks = layout.getItemStacks();
        stacks.init(0, true, 0, 0);
        // Slot 1 sits 36 below slot 0, and the result at 90,18 sits between them vertically.
        stacks.init(1, true, 0, 36);
        stacks.init(2, false, 90, 18);
        stacks.set(ingredients);
    }
}
