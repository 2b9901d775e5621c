/*
 * Opens an entity's GUI on the receiving side, naming the entity by its id and dimension.
 * handlePacket launches the client GUI through IC2.platform. It then stores windowID into the
 * player's field_71070_bA container.
 */
package ic2.core.network.packets.server;

import ic2.core.IC2;
import ic2.core.inventory.base.IHasGui;
import ic2.core.network.packets.IC2Packet;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public class EntityGuiPacket extends IC2Packet {

	public int entityID, dimID, windowID;
	public EntityGuiPacket() {
		
	}
	
	public EntityGuiPacket(Entity entity, World world, int window) {
		entityID = entity.func_145782_y();
		dimID = world.field_73011_w.getDimension();
		windowID = window;
	}

	@Override
	public void read(ByteBuf buffer) {
		entityID = buffer.readInt();
		dimID = buffer.readInt();
		// The three ints are read in the same order write sends them: entity, dimension, window.
		windowID = buffer.readInt();
		
	}

	@Override
	public void write(ByteBuf buffer) {
		buffer.writeInt(entityID);
		buffer.writeInt(dimID);
		buffer.writeInt(windowID);
		
	}

	@Override
	public void handlePacket(EntityPlayer player) {
		World world = IC2.platform.getWorld(dimID);
		if(world == null)
			throw new RuntimeException("Packet Contains Incorrect data");
		Entity entity = world.func_73045_a(entityID);
		// The entity must exist in that world and implement IHasGui, otherwise handling throws.
		if(entity == null || !(entity instanceof IHasGui))
			throw new RuntimeException("Packet Contains Incorrect data");
		IC2.platform.launchGuiClient(player, (IHasGui) entity);
		// This runs after launchGuiClient, so windowID lands on the container that call left in
		// field_71070_bA.
		player.field_71070_bA.field_75152_c = windowID;
	}

}
