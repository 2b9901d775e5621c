/*
 * An item listener that gets a stack, its player and custom network field data.
 */
package ic2.api.classic.network;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public interface ICustomNetworkItemEventListener {

    void onNetworkEvent(ItemStack stack, EntityPlayer player, INetworkFieldData data);
}
