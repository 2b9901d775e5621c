/*
 * Sends a tile's location, a string id for a data type, and the data itself, then hands the
 * rebuilt data to the tile on the receiving side. The data is first written into its own buffer,
 * then appended with an int length. The reader rebuilds the object from the class that
 * NetworkManager maps the id to. If no class is found or it can't be built, data stays null and
 * handlePacket does nothing.
 */
package ic2.core.network.packets.server;

import ic2.api.classic.network.ICustomNetworkTileEventListener;
import ic2.api.classic.network.INetworkFieldData;
import ic2.api.classic.network.adv.NetworkField;
import ic2.core.IC2;
import ic2.core.network.NetworkManager;
import ic2.core.network.buffers.InputBuffer;
import ic2.core.network.buffers.OutputBuffer;
import ic2.core.network.packets.IC2Packet;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

// a tile's custom event for one player's client
public class TileCustomEventPacket extends IC2Packet {

    String id;
    INetworkFieldData data;
    int dimID;
    BlockPos pos;

    public TileCustomEventPacket() {
    }

    public TileCustomEventPacket(TileEntity tile, INetworkFieldData data) {
        this.dimID = tile.func_145831_w().field_73011_w.getDimension();
        this.pos = tile.func_174877_v();
        this.id = NetworkManager.getDataID(data);
        this.data = data;
    }

    @Override
    public void read(ByteBuf buffer) {
        InputBuffer buf = new InputBuffer(buffer);
        this.dimID = buf.readInt();
        this.pos = BlockPos.func_177969_a(buf.readLong());
        this.id = buf.readString(NetworkField.BitLevel.Bit16);
        try {
            // If no class comes back for the id, newInstance is called on null and throws
            // NullPointerException, which the catch turns into null data, just as it does for a
            // failed reflective construction; newInstance needs an accessible no-arg constructor.
            this.data = NetworkManager.idToClass.get(this.id).newInstance();
            this.data.read(new InputBuffer(buf.getSubBuffer()));
        } catch (ReflectiveOperationException | NullPointerException e) {
            this.data = null;
        }
    }

    @Override
    public void write(ByteBuf buffer) {
        OutputBuffer buf = new OutputBuffer(buffer);
        buf.writeInt(this.dimID);
        buf.writeLong(this.pos.func_177986_g());
        buf.writeString(this.id, NetworkField.BitLevel.Bit16);
        // A separate buffer lets the data's byte count be known before the data is appended.
        OutputBuffer subBuffer = new OutputBuffer(Unpooled.buffer());
        this.data.write(subBuffer);
        buf.writeBytes(ByteBufUtil.getBytes(subBuffer.getBuf()));
    }

    @Override
    public void handlePacket(EntityPlayer player) {
        World world = IC2.platform.getWorld(this.dimID);
        // A missing world just leaves tile null here, where the other packets throw.
        TileEntity tile = world == null ? null : world.func_175625_s(this.pos);
        if (this.data != null && tile instanceof ICustomNetworkTileEventListener) {
            ((ICustomNetworkTileEventListener) tile).onNetworkEvent(player, this.data);
        }
    }
}
