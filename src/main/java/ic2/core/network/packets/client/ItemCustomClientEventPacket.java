/*
 * Carries an item stack, the sender's UUID and a typed INetworkFieldData payload named by a string
 * id that NetworkManager.idToClass maps to the payload class. read creates that class and lets it
 * read its own bytes from a sub-buffer. handlePacket passes the stack, the player and the payload
 * to the item's ICustomNetworkItemEventListener.
 */
package ic2.core.network.packets.client;

import ic2.api.classic.network.ICustomNetworkItemEventListener;
import ic2.api.classic.network.INetworkFieldData;
import ic2.api.classic.network.adv.NetworkField;
import ic2.core.network.DataEncoder;
import ic2.core.network.NetworkManager;
import ic2.core.network.buffers.InputBuffer;
import ic2.core.network.buffers.OutputBuffer;
import ic2.core.network.packets.IC2Packet;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;

import java.util.UUID;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class ItemCustomClientEventPacket extends IC2Packet {

    String id;
    INetworkFieldData data;
    ItemStack stack;
    UUID playerID;

    public ItemCustomClientEventPacket() {
    }

    public ItemCustomClientEventPacket(ItemStack stack, String id, INetworkFieldData data, UUID player) {
        this.stack = stack;
        this.id = id;
        this.data = data;
        this.playerID = player;
    }

    @Override
    public void read(ByteBuf buf) {
        InputBuffer buffer = new InputBuffer(buf);
        this.stack = (ItemStack) DataEncoder.decode(buffer);
        this.playerID = buffer.readUUID();

        // Read at the Bit16 level, matching write.
        this.id = buffer.readString(NetworkField.BitLevel.Bit16);
        try {
            // An id with no registered class leaves data null, which handlePacket turns into an
            // exception.
            Class<? extends INetworkFieldData> clz = NetworkManager.idToClass.get(id);
            if (clz != null) {
                // newInstance needs a public no-argument constructor on the registered class.
                data = clz.newInstance();
                InputBuffer subBuffer = new InputBuffer(buffer.getSubBuffer());
                data.read(subBuffer);
            }
        } catch (Exception e) {
            // Unreadable field data is ignored, handlePacket rejects the packet then
        }
    }

    @Override
    public void write(ByteBuf buf) {
        OutputBuffer buffer = new OutputBuffer(buf);
        DataEncoder.encode(buffer, this.stack);
        buffer.writeUUID(playerID);
        buffer.writeString(this.id, NetworkField.BitLevel.Bit16);
        try {
            // The payload is written into its own temporary buffer first, so an exception from
            // data.write adds none of its bytes to the packet.
            OutputBuffer subBuffer = new OutputBuffer(Unpooled.buffer());
            data.write(subBuffer);
            buffer.writeBytes(ByteBufUtil.getBytes(subBuffer.getBuf()));
        } catch (Exception e) {
            // Field data that fails to serialize is left out
        }
    }

    @Override
    public void handlePacket(EntityPlayer player) {
        // A missing payload, or an item without the custom listener interface, throws before the
        // UUID is compared.
        if (data == null || !(stack.func_77973_b() instanceof ICustomNetworkItemEventListener)) {
            throw new RuntimeException("Packet contains Incorrect Data");
        }
        if (!player.func_110124_au().equals(this.playerID)) {
            return;
        }
        ((ICustomNetworkItemEventListener) stack.func_77973_b()).onNetworkEvent(stack, player, data);

    }
}
