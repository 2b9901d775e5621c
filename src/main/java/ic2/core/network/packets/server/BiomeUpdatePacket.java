/*
 * Changes one entry of a chunk's biome array on the receiving side. The chunk is named by
 * dimension and chunk coordinates, and index selects the array slot. After the write, func_72975_g
 * is called with four bounds taken from the chunk position.
 */
package ic2.core.network.packets.server;

import ic2.core.IC2;
import ic2.core.network.packets.IC2Packet;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;

public class BiomeUpdatePacket extends IC2Packet {

	int dimID;
	ChunkPos pos;
	int index;
	byte biome;
	
	public BiomeUpdatePacket() {
		
	}
	
	public BiomeUpdatePacket(World world, ChunkPos pos, int index, byte biome) {
		dimID = world.field_73011_w.getDimension();
		this.pos = pos;
		this.index = index;
		this.biome = biome;
	}
	
	@Override
	public void read(ByteBuf buffer) {
		dimID = buffer.readInt();
		int x = buffer.readInt();
		int z = buffer.readInt();
		pos = new ChunkPos(x, z);
		// index is sent as a short, so it round-trips unchanged only within -32768 to 32767.
		index = buffer.readShort();
		// The biome is a single byte. For example, id 130 goes out as byte -126, and toString
		// masks it back to 130.
		biome = buffer.readByte();
	}

	@Override
	public void write(ByteBuf buffer) {
		buffer.writeInt(dimID);
		buffer.writeInt(pos.field_77276_a);
		buffer.writeInt(pos.field_77275_b);
		buffer.writeShort(index);
		buffer.writeByte(biome);
	}

	@Override
	public void handlePacket(EntityPlayer player) {
		World world = IC2.platform.getWorld(dimID);
		if(world == null)
			throw new RuntimeException("Packet Contains Incorrect data");
		// index must be a valid slot in the chunk's biome array, otherwise this assignment throws.
		world.func_72964_e(pos.field_77276_a, pos.field_77275_b).func_76605_m()[index] = biome;
		world.func_72975_g(pos.func_180334_c(), pos.func_180333_d(), pos.func_180332_e(), pos.func_180330_f());
	}
	
	@Override
	public String toString() {
		// biome ids are stored as unsigned bytes
		return "BiomeChange Packet: Pos: "+pos.toString()+", Biome: "+Biome.func_150568_d(biome & 255)+", index: "+index;
	}

}
