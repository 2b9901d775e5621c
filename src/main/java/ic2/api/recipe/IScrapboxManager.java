/*
 * Extends the basic machine manager with a table of drops and their raw chances, a drop lookup for
 * an input, and the full drop map.
 */
package ic2.api.recipe;

import java.util.Map;

import net.minecraft.item.ItemStack;

public interface IScrapboxManager extends IBasicMachineRecipeManager {
    void addDrop(ItemStack drop, float rawChance);

    ItemStack getDrop(ItemStack input, boolean adjustInput);

    Map<ItemStack, Float> getDrops();
}
