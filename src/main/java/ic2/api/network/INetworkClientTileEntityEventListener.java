/*
 * Handles a numbered network event for a tile entity, along with the player it concerns.
 */
package ic2.api.network;

import net.minecraft.entity.player.EntityPlayer;

public interface INetworkClientTileEntityEventListener {

    void onNetworkEvent(EntityPlayer player, int event);
}
