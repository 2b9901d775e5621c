/*
 * Sends a key state int to IC2.keyboard.processKeyUpdate for the handling player.
 */
package ic2.core.network.packets.client;

import ic2.core.IC2;
import ic2.core.network.packets.IC2Packet;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayer;

public class KeyboardPacket extends IC2Packet {

    int keyState;

    public KeyboardPacket() {
    }

    public KeyboardPacket(int state) {
        this.keyState = state;
    }

    @Override
    public void read(ByteBuf buf) {
        this.keyState = buf.readShort();
    }

    @Override
    public void write(ByteBuf buf) {
        // Only the low 16 bits are written and readShort sign-extends them, so 0xFFFF arrives as
        // -1.
        buf.writeShort(this.keyState);
    }

    @Override
    public void handlePacket(EntityPlayer player) {
        IC2.keyboard.processKeyUpdate(player, this.keyState);
    }
}
