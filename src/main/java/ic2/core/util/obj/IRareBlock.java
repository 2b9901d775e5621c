/*
 * Contract that returns an item rarity for a given item stack.
 */
package ic2.core.util.obj;

import net.minecraft.item.EnumRarity;
import net.minecraft.item.ItemStack;

public interface IRareBlock {
    EnumRarity getRarity(ItemStack stack);
}
