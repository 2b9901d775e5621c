/*
 * Each packet class gets a one-byte id equal to its index in the list, so both sides must build
 * the list in the same order. Inserting a packet anywhere but the end renumbers every later one.
 * write puts the id and then the packet's own bytes into a fresh buffer. read takes the id,
 * creates an empty packet by reflection and lets it read the rest. sendToPlayer ships the written
 * bytes over the "ic2" channel.
 */
package ic2.core.network;

import ic2.core.network.packets.IC2Packet;
import ic2.core.network.packets.client.BeaconPacket;
import ic2.core.network.packets.client.FieldRequestPacket;
import ic2.core.network.packets.client.ItemClientEventPacket;
import ic2.core.network.packets.client.ItemCustomClientEventPacket;
import ic2.core.network.packets.client.JEIRecipeButtonPacket;
import ic2.core.network.packets.client.KeyboardPacket;
import ic2.core.network.packets.client.LoginPacketAnswer;
import ic2.core.network.packets.client.TileClientEventPacket;
import ic2.core.network.packets.client.TileCustomClientEventPacket;
import ic2.core.network.packets.server.BiomeUpdatePacket;
import ic2.core.network.packets.server.BlockUpdatePacket;
import ic2.core.network.packets.server.ElytraPacket;
import ic2.core.network.packets.server.EnergyNetRendererPacket;
import ic2.core.network.packets.server.EntityGuiPacket;
import ic2.core.network.packets.server.TileCustomEventPacket;
import ic2.core.network.packets.server.TileEventPacket;
import ic2.core.network.packets.server.TileFieldPacket;

import java.util.ArrayList;
import java.util.List;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;

// Every packet under its id, the same on both sides: the id is its place in the list
public class PacketManager {

    public static final PacketManager instance = new PacketManager();
    public static final String channel = "ic2";
    /**
     * Both directions share one numbering, so the last two client packets follow the server ones:
     * JEIRecipeButtonPacket is id 15 and BeaconPacket is id 16, out of 17 in total.
     */
    static final List<Class<? extends IC2Packet>> packets = new ArrayList<>();

    static {
        // client to server
        packets.add(TileClientEventPacket.class);
        packets.add(TileCustomClientEventPacket.class);
        packets.add(ItemClientEventPacket.class);
        packets.add(ItemCustomClientEventPacket.class);
        packets.add(KeyboardPacket.class);
        packets.add(FieldRequestPacket.class);
        packets.add(LoginPacketAnswer.class);
        // server to client
        packets.add(BiomeUpdatePacket.class);
        packets.add(ElytraPacket.class);
        packets.add(EntityGuiPacket.class);
        packets.add(EnergyNetRendererPacket.class);
        packets.add(TileFieldPacket.class);
        packets.add(TileEventPacket.class);
        packets.add(TileCustomEventPacket.class);
        packets.add(BlockUpdatePacket.class);
        // client to server
        packets.add(JEIRecipeButtonPacket.class);
        packets.add(BeaconPacket.class);
    }

    // To the player's client over the mod's channel
    public void sendToPlayer(IC2Packet packet, EntityPlayer player) {
        ((EntityPlayerMP) player).sendCustomPayload(channel, write(packet));
    }

    public static ByteBuf write(IC2Packet packet) {
        // indexOf matches classes exactly, so a subclass of a registered packet is refused here.
        int id = packets.indexOf(packet.getClass());
        if (id < 0) {
            throw new IllegalArgumentException("Unregistered packet " + packet.getClass().getName());
        }
        ByteBuf buf = Unpooled.buffer();
        // Only the low eight bits are written and read takes them back unsigned, so ids 0 to 255
        // survive the round trip.
        buf.writeByte(id);
        packet.write(buf);
        return buf;
    }

    public static IC2Packet read(ByteBuf buf) {
        int id = buf.readUnsignedByte();
        try {
            // Each packet class needs an accessible no-argument constructor; an id beyond the list
            // makes get throw IndexOutOfBoundsException, which this method does not catch.
            IC2Packet packet = packets.get(id).newInstance();
            packet.read(buf);
            return packet;
        } catch (InstantiationException | IllegalAccessException e) {
            // Reflection failures come out as an unchecked exception that wraps the cause.
            throw new RuntimeException(e);
        }
    }
}
