// Stands in for JEI's IRecipeTransferHandler: the "+" button that moves a recipe into a container.
package mezz.jei.api.recipe.transfer;

import mezz.jei.api.gui.IRecipeLayout;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;

public interface IRecipeTransferHandler<C extends Container> {

    Class<C> getContainerClass();

    IRecipeTransferError transferRecipe(C container, IRecipeLayout recipeLayout, EntityPlayer player, boolean maxTransfer, boolean doTransfer);
}
