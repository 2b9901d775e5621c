// Stands in for JEI's IItemBlacklist: items JEI hides.
package mezz.jei.api;

import net.minecraft.item.ItemStack;

public interface IItemBlacklist {

    void addItemToBlacklist(ItemStack stack);
}
