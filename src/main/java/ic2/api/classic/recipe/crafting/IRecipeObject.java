/*
 * One slot of a recipe grid: the stacks it accepts and the count it needs.
 */
package ic2.api.classic.recipe.crafting;

import java.util.List;

import net.minecraft.item.ItemStack;

public interface IRecipeObject {
    int getSlot();

    List<ItemStack> getItems();

    int getStackSize();
}
