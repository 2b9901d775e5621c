/*
 * Asks for a tile entity's initial network data. Built from a tile and a player UUID, it carries
 * the dimension id, the block position as one long and the UUID. Handling looks up the world by
 * dimension; if a tile is present there and the UUID matches the handling player,
 * IC2.network.get(true) sends that player the tile's initial data.
 */
package ic2.core.network.packets.client;

import ic2.core.IC2;
import ic2.core.network.packets.IC2Packet;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class FieldRequestPacket extends IC2Packet {

    int dimID;
    BlockPos pos;
    UUID id;

    public FieldRequestPacket() {
    }

    public FieldRequestPacket(TileEntity tile, UUID player) {
        this.dimID = tile.func_145831_w().field_73011_w.getDimension();
        this.pos = tile.func_174877_v();
        this.id = player;
    }

    @Override
    public void read(ByteBuf buf) {
        this.dimID = buf.readInt();
        this.pos = BlockPos.func_177969_a(buf.readLong());
        long most = buf.readLong();
        long least = buf.readLong();
        this.id = new UUID(most, least);
    }

    @Override
    public void write(ByteBuf buf) {
        buf.writeInt(dimID);
        buf.writeLong(pos.func_177986_g());
        buf.writeLong(id.getMostSignificantBits());
        buf.writeLong(id.getLeastSignificantBits());
    }

    @Override
    public void handlePacket(EntityPlayer player) {
        World world = IC2.platform.getWorld(dimID);
        // An unknown dimension throws, while a missing tile or a UUID mismatch just returns.
        if(world == null) 
            throw new RuntimeException("Packet was sended Wrong: " + dimID + ":"  + pos);
        TileEntity tile = world.func_175625_s(pos);
        if (tile != null) {
            if (!player.func_110124_au().equals(id)) {
                return;
            }
            IC2.network.get(true).sendInitialData((EntityPlayerMP) player, tile);
        }      
    }
}
