/*
 * Contract for an accessory-slot integration that fetches a stack by player and slot, exposes the
 * player's accessory inventory, charges a stack from armor, and reports an armor slot index.
 */
package ic2.core.util.obj.plugins;

import ic2.core.inventory.base.IHasInventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public interface IBaublesPlugin {

    ItemStack getFoamProvider(EntityPlayer player, int slot);

    IHasInventory getBaublesInventory(EntityPlayer player);

    boolean chargeFromArmor(EntityPlayer player, ItemStack stack);

    int getArmorSlot();
}
