/*
 * A packet writes its fields to a ByteBuf, reads them back in the same order, then acts for a
 * player.
 */
package ic2.core.network.packets;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayer;

public abstract class IC2Packet {

    public abstract void read(ByteBuf buf);

    public abstract void write(ByteBuf buf);

    public abstract void handlePacket(EntityPlayer player);
}
