/*
 * Sends a tile's location and an int event number; on receipt, the tile at that spot gets the
 * number if it listens for such events.
 */
package ic2.core.network.packets.server;

import ic2.api.network.INetworkTileEntityEventListener;
import ic2.core.IC2;
import ic2.core.network.packets.IC2Packet;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class TileEventPacket extends IC2Packet {

	int dimID, eventID;
	BlockPos pos;

	public TileEventPacket() {

	}

	public TileEventPacket(TileEntity tile, int event) {
		dimID = tile.func_145831_w().field_73011_w.getDimension();
		pos = tile.func_174877_v();
		eventID = event;
	}

	@Override
	public void read(ByteBuf buffer) {
		dimID = buffer.readInt();
		pos = BlockPos.func_177969_a(buffer.readLong());
		// The read order int, long, int mirrors write, 16 bytes in all.
		eventID = buffer.readInt();
	}

	@Override
	public void write(ByteBuf buffer) {
		buffer.writeInt(dimID);
		buffer.writeLong(pos.func_177986_g());
		buffer.writeInt(eventID);
	}

	@Override
	public void handlePacket(EntityPlayer player) {
		World world = IC2.platform.getWorld(dimID);
		if(world == null)
			throw new RuntimeException("Packet Contains Incorrect data");
		TileEntity tile = world.func_175625_s(pos);
		// A null tile, or one that doesn't listen, fails instanceof and the event is dropped; only
		// an unknown dimension throws.
		if(tile instanceof INetworkTileEntityEventListener)
			((INetworkTileEntityEventListener)tile).onNetworkEvent(eventID);
	}

}
