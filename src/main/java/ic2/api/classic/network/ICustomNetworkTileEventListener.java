package ic2.api.classic.network;

import net.minecraft.entity.player.EntityPlayer;

// the client's side of a tile's custom event sent to one player
public interface ICustomNetworkTileEventListener {

    void onNetworkEvent(EntityPlayer player, INetworkFieldData data);
}
