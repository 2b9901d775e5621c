/*
 * Hand-held item that opens a StackLimiterInv and changes its per-slot limits from the screen's
 * packets. The changes go to the holder of the player's open limiter container, not to anything
 * built from the event's stack, so they apply only while that screen is open.
 */
package ic2.core.item.inv.items;

import ic2.api.classic.network.ICustomNetworkItemEventListener;
import ic2.api.classic.network.INetworkFieldData;
import ic2.core.inventory.base.IHasGui;
import ic2.core.item.inv.container.ContainerStackLimiter;
import ic2.core.item.inv.inventories.StackLimiterInv;
import ic2.core.network.fieldEvents.custom.PayloadFieldPacket;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.MathHelper;

public class ItemStackLimiter extends ItemHandHeldInventory implements ICustomNetworkItemEventListener {

    @Override
    public IHasGui getInventory(EntityPlayer player, EnumHand hand, ItemStack stack) {
        return new StackLimiterInv(player, this, stack);
    }

    // the screen's "-" and "+": the limit's index and the change, the limit staying within 1-128
    @Override
    public void onNetworkEvent(ItemStack stack, EntityPlayer player, INetworkFieldData data) {
        if (data instanceof PayloadFieldPacket && player.field_71070_bA instanceof ContainerStackLimiter) {
            StackLimiterInv inv = ((ContainerStackLimiter) player.field_71070_bA).getGuiHolder();
            PayloadFieldPacket packet = (PayloadFieldPacket) data;
            int index = packet.getNumber(0);
            // An index outside the array is ignored, so a bad packet cannot reach past the limits.
            if (index < 0 || index >= inv.maxStacksize.length) {
                return;
            }
            // Example: a limit of 127 plus 5 becomes 128; a limit of 1 minus 10 stays 1.
            inv.maxStacksize[index] = MathHelper.func_76125_a(inv.maxStacksize[index] + packet.getNumber(1), 1, 128);
        }
    }
}
