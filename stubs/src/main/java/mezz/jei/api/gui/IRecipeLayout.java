// Stands in for JEI's IRecipeLayout: the slots a category lays a recipe out in.
package mezz.jei.api.gui;

public interface IRecipeLayout {

    IGuiItemStackGroup getItemStacks();

    IGuiFluidStackGroup getFluidStacks();
}
