/*
 * Sends a numbered event, optionally with one int value, to a tile entity named by dimension and
 * position, and tags it with a player UUID. The sender builds it with one of two constructors and
 * write serializes it. On arrival read rebuilds the fields, and handlePacket looks up the tile. It
 * then dispatches to one of two listener interfaces, depending on withValue.
 */
package ic2.core.network.packets.client;

import ic2.api.classic.network.INetworkClientTileEventListener;
import ic2.api.network.INetworkClientTileEntityEventListener;
import ic2.core.IC2;
import ic2.core.network.packets.IC2Packet;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class TileClientEventPacket extends IC2Packet{
	
	int dimID, eventID, value;
	BlockPos pos;
	/**
	 * Selects both the wire format and the listener. When true, value is on the wire and the tile
	 * must implement INetworkClientTileEventListener; when false, it must implement
	 * INetworkClientTileEntityEventListener.
	 */
	boolean withValue;
	UUID id;
	/**
	 * Used on the receiving side; every field stays unset until read fills it.
	 */
	public TileClientEventPacket() {
		
	}
	
	public TileClientEventPacket(TileEntity tile, int event, UUID player) {
		dimID = tile.func_145831_w().field_73011_w.getDimension();
		pos = tile.func_174877_v();
		eventID = event;
		withValue = false;
		id = player;
	}
	
	public TileClientEventPacket(TileEntity tile, int event, int eventValue, UUID player) {
		dimID = tile.func_145831_w().field_73011_w.getDimension();
		pos = tile.func_174877_v();
		eventID = event;
		value = eventValue;
		withValue = true;
		id = player;
	}
	

	@Override
	public void read(ByteBuf buffer) {
		dimID = buffer.readInt();
		pos = BlockPos.func_177969_a(buffer.readLong());
		eventID = buffer.readInt();
		withValue = buffer.readBoolean();
		// value is only on the wire when withValue is set, so this check must mirror the one in
		// write or the UUID longs are read from the wrong bytes.
		if(withValue)
			value = buffer.readInt();
		// The UUID travels as two longs, most significant bits first, matching write.
		long most = buffer.readLong();
		long least = buffer.readLong();
		id = new UUID(most, least);
	}

	@Override
	public void write(ByteBuf buffer) {
		buffer.writeInt(dimID);
		buffer.writeLong(pos.func_177986_g());
		buffer.writeInt(eventID);
		buffer.writeBoolean(withValue);
		if(withValue)
			buffer.writeInt(value);
		buffer.writeLong(id.getMostSignificantBits());
		buffer.writeLong(id.getLeastSignificantBits());
	}

	@Override
	public void handlePacket(EntityPlayer player) {
		World world = IC2.platform.getWorld(dimID);
		// An unknown dimension aborts handling with an exception rather than dropping the packet.
		if(world == null)
			throw new RuntimeException("Packet Has been sended wrong");
		// A packet whose UUID differs from the handling player's is silently ignored.
		if(!player.func_110124_au().equals(id))
			return;
		TileEntity tile = world.func_175625_s(pos);
		if(!withValue)
			handeWithoutValue(tile, player, eventID);
		else
			handeWithValue(tile, player, eventID, value);
	}
	
	private void handeWithoutValue(TileEntity tile, EntityPlayer player, int eventID) {
		// A null tile, meaning nothing at pos, also fails this instanceof check and throws.
		if(!(tile instanceof INetworkClientTileEntityEventListener))
			throw new RuntimeException("Packet was sended with Incorrect Data");
		((INetworkClientTileEntityEventListener)tile).onNetworkEvent(player, eventID);
	}
	
	private void handeWithValue(TileEntity tile, EntityPlayer player, int eventID, int value) {
		if(!(tile instanceof INetworkClientTileEventListener))
			throw new RuntimeException("Packet was sended with Incorrect Data");
		((INetworkClientTileEventListener)tile).onNetworkEvent(player, eventID, value);
	}

}
