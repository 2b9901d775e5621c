/*
 * Carries two client config flags, quantum sprint boost and elytra wind effects, and copies them
 * onto the receiving player's PlayerHandler. The config constructor builds it for sending. The
 * empty constructor plus read rebuilds it on arrival.
 */
package ic2.core.network.packets.client;

import ic2.core.network.packets.IC2Packet;
import ic2.core.platform.config.IC2Config;
import ic2.core.platform.player.PlayerHandler;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayer;

public class LoginPacketAnswer extends IC2Packet{
	
	boolean quantum, elytra;
	
	public LoginPacketAnswer() {
		
	}
	
	
	public LoginPacketAnswer(IC2Config config) {
		quantum = config.getFlag("QuantumSpeedOnSprint");
		elytra = config.getFlag("ElytraClient");
	}

	@Override
	public void read(ByteBuf buffer) {
		// read must take the two booleans in the same order that write emits them.
		quantum = buffer.readBoolean();
		elytra = buffer.readBoolean();
	}

	@Override
	public void write(ByteBuf buffer) {
		buffer.writeBoolean(quantum);
		buffer.writeBoolean(elytra);
	}

	@Override
	public void handlePacket(EntityPlayer player) {
		PlayerHandler handler = PlayerHandler.getHandlerForPlayer(player);
		// Both fields are overwritten each time, so the latest packet for a player decides both
		// settings.
		handler.quantumArmorBoostSprint = quantum;
		handler.windEffectsElytra = elytra;
	}

}
