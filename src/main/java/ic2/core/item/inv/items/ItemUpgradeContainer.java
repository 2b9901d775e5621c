/*
 * Hand-held item whose right-click opens an InventoryUpgradeContainer built from the held stack,
 * using the base class's GUI id handling.
 */
package ic2.core.item.inv.items;

import ic2.core.inventory.base.IHasGui;
import ic2.core.item.inv.inventories.InventoryUpgradeContainer;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;

public class ItemUpgradeContainer extends ItemHandHeldInventory {

    @Override
    public IHasGui getInventory(EntityPlayer player, EnumHand hand, ItemStack stack) {
        return new InventoryUpgradeContainer(player, this, stack);
    }
}
