/*
 * Carries an item event: the stack, an int event id and the sender's UUID, encoded in that order
 * through DataEncoder and the IC2 buffers. On handling, the stack's item must implement
 * INetworkItemEventListener and the UUID must match the handling player; onNetworkEvent then
 * receives the stack, the player and the event id.
 */
package ic2.core.network.packets.client;

import ic2.api.network.INetworkItemEventListener;
import ic2.core.network.DataEncoder;
import ic2.core.network.buffers.InputBuffer;
import ic2.core.network.buffers.OutputBuffer;
import ic2.core.network.packets.IC2Packet;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class ItemClientEventPacket extends IC2Packet {

    ItemStack stack;
    int eventID;
    UUID id;

    public ItemClientEventPacket() {
    }

    public ItemClientEventPacket(ItemStack stack, int id, UUID player) {
        this.stack = stack;
        this.eventID = id;
        this.id = player;
    }

    @Override
    public void read(ByteBuf buf) {
        InputBuffer buffer = new InputBuffer(buf);
        this.stack = (ItemStack) DataEncoder.decode(buffer);
        this.eventID = buffer.readInt();
        this.id = buffer.readUUID();
    }

    @Override
    public void write(ByteBuf buf) {
        OutputBuffer buffer = new OutputBuffer(buf);
        DataEncoder.encode(buffer, stack);
        buffer.writeInt(eventID);
        buffer.writeUUID(id);
    }

    @Override
    public void handlePacket(EntityPlayer player) {
        Item item = stack.func_77973_b();
        // The item type is checked before the UUID, so a stack whose item lacks the listener
        // throws even when the UUID would not match.
        if (!(item instanceof INetworkItemEventListener)) {
            throw new RuntimeException("Wrong packet with a Item that has not the required Classes: " + item);
        }
        if (!player.func_110124_au().equals(this.id)) {
            return;
        }
        ((INetworkItemEventListener) item).onNetworkEvent(this.stack, player, this.eventID);
    }
}
