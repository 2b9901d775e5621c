/*
 * Carries a dimension number and a block position, so the receiving side can find its own world
 * and redraw that one block.
 */
package ic2.core.network.packets.server;

import ic2.core.IC2;
import ic2.core.network.packets.IC2Packet;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

// The block changed its looks: the client draws it again
public class BlockUpdatePacket extends IC2Packet {

	int dimID;
	BlockPos pos;

	public BlockUpdatePacket() {

	}

	public BlockUpdatePacket(World world, BlockPos pos) {
		dimID = world.field_73011_w.getDimension();
		this.pos = pos;
	}

	@Override
	public void read(ByteBuf buffer) {
		dimID = buffer.readInt();
		// The position travels packed into one long after the int dimension, matching the order in
		// write.
		pos = BlockPos.func_177969_a(buffer.readLong());
	}

	@Override
	public void write(ByteBuf buffer) {
		buffer.writeInt(dimID);
		buffer.writeLong(pos.func_177986_g());
	}

	@Override
	public void handlePacket(EntityPlayer player) {
		World world = IC2.platform.getWorld(dimID);
		if(world == null)
			throw new RuntimeException("Packet Contains Incorrect data");
		// Passing pos as both corners limits the range to that single block.
		world.func_175704_b(pos, pos);
	}

}
