/*
 * Hand-held item that opens the crop breeder and passes the breeder screen's payload packets on to
 * it.
 */
package ic2.core.item.inv.items;

import ic2.api.classic.network.ICustomNetworkItemEventListener;
import ic2.api.classic.network.INetworkFieldData;
import ic2.core.inventory.base.IHasGui;
import ic2.core.item.inv.container.ContainerCropBreeder;
import ic2.core.item.inv.inventories.InventoryCropBreeder;
import ic2.core.network.fieldEvents.custom.PayloadFieldPacket;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;

public class ItemCropBreeder extends ItemHandHeldInventory implements ICustomNetworkItemEventListener {

    @Override
    public IHasGui getInventory(EntityPlayer player, EnumHand hand, ItemStack stack) {
        return new InventoryCropBreeder(player, this, stack);
    }

    @Override
    public void onNetworkEvent(ItemStack stack, EntityPlayer player, INetworkFieldData data) {
        // The packet reaches an inventory only while a breeder container is open. It goes to that
        // container's holder, not to anything built from the stack argument; other data types are
        // dropped.
        if (data instanceof PayloadFieldPacket && player.field_71070_bA instanceof ContainerCropBreeder) {
            ((ContainerCropBreeder) player.field_71070_bA).getGuiHolder().onPacket((PayloadFieldPacket) data);
        }
    }
}
