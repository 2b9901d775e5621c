/*
 * Handles a numbered network event for an item stack, along with the player it concerns.
 */
package ic2.api.network;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public interface INetworkItemEventListener {

    void onNetworkEvent(ItemStack stack, EntityPlayer player, int event);
}
