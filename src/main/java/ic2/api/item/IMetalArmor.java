/*
 * Lets an armor item say whether a stack counts as metal armor for a player.
 */
package ic2.api.item;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public interface IMetalArmor {
    boolean isMetalArmor(ItemStack stack, EntityPlayer player);
}
