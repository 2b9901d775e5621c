/*
 * Each client event method wraps its data, plus the UUID of the local player, in a client packet
 * and passes it to sendCustomPacket. That method writes the packet to bytes with PacketManager and
 * looks up the server player with the same UUID. It then hands the server a task that feeds those
 * bytes to the onClientPacket of the manager returned by IC2.network.get(true). Packets the server
 * sends back are decoded in onServerPacket.
 */
package ic2.core.network;

import ic2.api.classic.network.INetworkFieldData;
import ic2.core.IC2;
import ic2.core.network.packets.IC2Packet;
import ic2.core.network.packets.client.ItemClientEventPacket;
import ic2.core.network.packets.client.ItemCustomClientEventPacket;
import ic2.core.network.packets.client.TileClientEventPacket;
import ic2.core.network.packets.client.TileCustomClientEventPacket;

import java.util.UUID;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;

// The client's side of the network: what it sends reaches the server in the same process
public class NetworkManagerClient extends NetworkManager {

    UUID getPlayerID() {
        // The UUID of the player the platform reports as the local one; every outgoing event
        // carries it.
        return IC2.platform.getPlayerInstance().func_110124_au();
    }

    @Override
    public void initiateClientTileEntityEvent(TileEntity tile, int event) {
        this.sendCustomPacket(new TileClientEventPacket(tile, event, this.getPlayerID()));
    }

    @Override
    public void initiateClientTileEntityEvent(TileEntity tile, int event, int value) {
        this.sendCustomPacket(new TileClientEventPacket(tile, event, value, this.getPlayerID()));
    }

    @Override
    public void initiateCustomClientTileEntityEvent(TileEntity tile, INetworkFieldData data) {
        // The registry id travels with the data so the receiving side can create the same class
        // before reading it.
        this.sendCustomPacket(new TileCustomClientEventPacket(tile, getDataID(data), data, this.getPlayerID()));
    }

    @Override
    public void initiateClientItemEvent(ItemStack stack, int event) {
        this.sendCustomPacket(new ItemClientEventPacket(stack, event, this.getPlayerID()));
    }

    @Override
    public void initiateCustomClientItemEvent(ItemStack stack, INetworkFieldData data) {
        this.sendCustomPacket(new ItemCustomClientEventPacket(stack, getDataID(data), data, this.getPlayerID()));
    }

    @Override
    public void sendCustomPacket(IC2Packet packet) {
        // The player lookup and the packet writing happen at call time; only the handling runs
        // later, inside the task given to the server.
        EntityPlayerMP player = IC2.platform.getServer().func_184103_al().func_177451_a(this.getPlayerID());
        ByteBuf buf = PacketManager.write(packet);
        IC2.platform.getServer().func_152344_a(() -> IC2.network.get(true).onClientPacket(buf, player));
    }

    // A packet the server sent to this client's player
    public void onServerPacket(ByteBuf buf, EntityPlayer player) {
        // Same decoding as onClientPacket: the first byte picks the packet class, and the packet
        // is handled for this player.
        PacketManager.read(buf).handlePacket(player);
    }
}
