/*
 * Sends a custom INetworkFieldData payload to a tile entity, addressed by dimension, position and
 * player UUID. The payload is tagged with a string id. On arrival read maps that id to a class
 * through NetworkManager.idToClass, instantiates it and lets it read its own bytes. handlePacket
 * then passes the object to the tile if it implements ICustomNetworkClientTileEventListener.
 */
package ic2.core.network.packets.client;

import ic2.api.classic.network.ICustomNetworkClientTileEventListener;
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

import java.util.UUID;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class TileCustomClientEventPacket extends IC2Packet {
	
	String id;
	INetworkFieldData data;
	int dimID;
	BlockPos pos;
	UUID playerID;
	
	public TileCustomClientEventPacket() {
		
	}
	
	public TileCustomClientEventPacket(TileEntity tile, String id, INetworkFieldData data, UUID player) {
		dimID = tile.func_145831_w().field_73011_w.getDimension();
		pos = tile.func_174877_v();
		this.id = id;
		this.data = data;
		this.playerID = player;
	}

	@Override
	public void read(ByteBuf buffer) {
		InputBuffer buf = new InputBuffer(buffer);
		dimID = buf.readInt();
		pos = BlockPos.func_177969_a(buf.readLong());
		playerID = buf.readUUID();
		// Field order must match write: dimension, position, player, id, then the payload bytes.
		id = buf.readString(NetworkField.BitLevel.Bit16);
		try {
			// An unknown id, or any exception while creating or reading the payload, leaves data
			// null. handlePacket then throws, unless it returned earlier on a player mismatch or a
			// missing tile.
			Class<? extends INetworkFieldData> clz = NetworkManager.idToClass.get(id);
			if(clz != null) {
				data = clz.newInstance();
				InputBuffer subBuffer = new InputBuffer(buf.getSubBuffer());
				data.read(subBuffer);
			}
		} catch(Exception e) {}
	}

	@Override
	public void write(ByteBuf buffer) {
		OutputBuffer buf = new OutputBuffer(buffer);
		buf.writeInt(dimID);
		buf.writeLong(pos.func_177986_g());
		buf.writeUUID(playerID);
		buf.writeString(id, NetworkField.BitLevel.Bit16);
		// The payload is written into its own buffer first so its bytes can be appended as one
		// block, which read takes back out with getSubBuffer.
		OutputBuffer subBuffer = new OutputBuffer(Unpooled.buffer());
		data.write(subBuffer);
		buf.writeBytes(ByteBufUtil.getBytes(subBuffer.getBuf()));
	}

	@Override
	public void handlePacket(EntityPlayer player) {
		World world = IC2.platform.getWorld(dimID);
		if(world == null)
			throw new RuntimeException("Packet Has been sended wrong");
		if(!player.func_110124_au().equals(playerID))
			return;
		TileEntity tile = world.func_175625_s(pos);
		// A missing tile is dropped silently, unlike a null world or a null or unhandled payload,
		// which throw.
		if(tile == null)
			return;
		if(data != null && tile instanceof ICustomNetworkClientTileEventListener)
			((ICustomNetworkClientTileEventListener)tile).onClientNetworkEvent(player, data);
		else
			throw new RuntimeException("Packet contains Incorrect Data: "+data);
	}

}
