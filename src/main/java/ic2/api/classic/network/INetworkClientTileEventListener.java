/*
 * A tile listener that gets a player together with an event integer and a value integer.
 */
package ic2.api.classic.network;

import net.minecraft.entity.player.EntityPlayer;

public interface INetworkClientTileEventListener {

    void onNetworkEvent(EntityPlayer player, int event, int value);
}
