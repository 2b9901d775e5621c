/*
 * Carries one float wind-effect value and stores it as lastWindEffect on the receiving player's
 * PlayerHandler, replacing the previous value.
 */
package ic2.core.network.packets.server;

import ic2.core.network.packets.IC2Packet;
import ic2.core.platform.player.PlayerHandler;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayer;

public class ElytraPacket extends IC2Packet{
	
	float newValue;
	
	public ElytraPacket() {
		
	}
	
	public ElytraPacket(float effect) {
		newValue = effect;
	}

	@Override
	public void read(ByteBuf buffer) {
		// The single float is the whole payload, read exactly as write sent it.
		newValue  = buffer.readFloat();
	}

	@Override
	public void write(ByteBuf buffer) {
		buffer.writeFloat(newValue);
	}

	@Override
	public void handlePacket(EntityPlayer player) {
		PlayerHandler handler = PlayerHandler.getHandlerForPlayer(player);
		handler.lastWindEffect = newValue;
	}

}
