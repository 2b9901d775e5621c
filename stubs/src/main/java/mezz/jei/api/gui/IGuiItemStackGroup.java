// Stands in for JEI's IGuiItemStackGroup: the item slots of a laid out recipe.
package mezz.jei.api.gui;

import java.util.Map;

import mezz.jei.api.ingredients.IIngredients;
import net.minecraft.item.ItemStack;

public interface IGuiItemStackGroup {

    void init(int slot, boolean input, int x, int y);

    void set(IIngredients ingredients);

    Map<Integer, ? extends IGuiIngredient<ItemStack>> getGuiIngredients();
}
