/*
 * A tile listener that takes a player and custom network field data.
 */
package ic2.api.classic.network;

import net.minecraft.entity.player.EntityPlayer;

public interface ICustomNetworkClientTileEventListener {

    void onClientNetworkEvent(EntityPlayer player, INetworkFieldData data);
}
