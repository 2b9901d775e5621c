/*
 * Implemented by items that open an inventory GUI from the hand; a per-stack GUI ID lets the open
 * inventory find its stack again.
 */
package ic2.core.inventory.base;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;

public interface IHandHeldInventory {

    IHasGui getInventory(EntityPlayer player, EnumHand slot, ItemStack stack);

    int getGuiId(ItemStack stack);

    void setGuiID(ItemStack stack, int id);
}
