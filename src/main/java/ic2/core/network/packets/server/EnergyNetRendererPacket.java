/*
 * Ships energy-net path data for rendering: a validator, recreated on arrival from its class name
 * plus NBT, and a list of entries. Each entry holds a position, a map from positions to position
 * lists and a map from positions to double loss values. write serializes the validator, then the
 * nested collections with byte or short count prefixes, and read mirrors that order. handlePacket
 * turns each entry into a RenderPath and hands the batch with the validator to
 * EnergyNetRenderer.instance.
 */
package ic2.core.network.packets.server;

import ic2.api.classic.energy.render.IRenderValidator;
import ic2.api.classic.network.adv.NetworkField;
import ic2.core.energy.render.EnergyNetRenderer;
import ic2.core.energy.render.RenderPath;
import ic2.core.network.buffers.InputBuffer;
import ic2.core.network.buffers.OutputBuffer;
import ic2.core.network.packets.IC2Packet;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.Tuple;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class EnergyNetRendererPacket extends IC2Packet {
	
	IRenderValidator validator;
	/**
	 * Starts empty; the sending constructor appends the caller's entries, and read appends the
	 * decoded ones.
	 */
	List<Tuple<BlockPos, Tuple<Map<BlockPos, List<BlockPos>>, Map<BlockPos, Double>>>> list = new ArrayList<>();
	
	public EnergyNetRendererPacket() {
		
	}
	
	public EnergyNetRendererPacket(IRenderValidator valid, List<Tuple<BlockPos, Tuple<Map<BlockPos, List<BlockPos>>, Map<BlockPos, Double>>>> data) {
		validator = valid;
		list.addAll(data);
	}

	@Override
	public void read(ByteBuf buffer) {
		InputBuffer buf = new InputBuffer(buffer);
		try {
			// only accept validator classes, without initializing anything else named by the packet
			Class<? extends IRenderValidator> clz = Class.forName(buf.readString(NetworkField.BitLevel.Bit16), false, EnergyNetRendererPacket.class.getClassLoader()).asSubclass(IRenderValidator.class);
			if(clz == null)
				return;
			// The validator class needs a no-argument constructor. Any exception in this block
			// returns early with list still empty.
			validator = clz.newInstance();
			validator.readClientData(buf.readNBTData());
		} catch (Exception e) {
			return;
		}
		if(validator == null)
			return;
		// Counts use the same widths as write: a byte for entries and for each position list, and
		// a short for each map size.
		int size = buf.readByte();
		for(int x = 0; x < size; x++) {
			BlockPos pos = BlockPos.func_177969_a(buf.readLong());
			Map<BlockPos, List<BlockPos>> key = new HashMap<>();
			Map<BlockPos, Double> value = new HashMap<>();
			int keySize = buf.readShort();
			for(int y = 0; y < keySize; y++) {
				BlockPos keyPos = BlockPos.func_177969_a(buf.readLong());
				List<BlockPos> valueList = new ArrayList<>();
				int valueSize = buf.readByte();
				for(int z = 0; z < valueSize; z++) {
					valueList.add(BlockPos.func_177969_a(buf.readLong()));
				}
				key.put(keyPos, valueList);
			}
			int valueSize = buf.readShort();
			for(int y = 0; y < valueSize; y++) {
				BlockPos keyPosition = BlockPos.func_177969_a(buf.readLong());
				double loss = buf.readDouble();
				value.put(keyPosition, loss);
			}
			// The read order here is exactly the write order, so a format change must touch both
			// methods together.
			list.add(new Tuple<>(pos, new Tuple<>(key, value)));
		}
	}

	@Override
	public void write(ByteBuf buffer) {
		OutputBuffer buf = new OutputBuffer(buffer);
		try {
		// The class name goes first so read can load and instantiate the validator. Server state
		// follows as NBT from writeServerData and returns through readClientData.
		buf.writeString(validator.getClass().getName(), NetworkField.BitLevel.Bit16);
		NBTTagCompound nbt = new NBTTagCompound();
		validator.writeServerData(nbt);
		buf.writeNBTData(nbt);
		buf.writeByte((byte) list.size());
		for(Tuple<BlockPos, Tuple<Map<BlockPos, List<BlockPos>>, Map<BlockPos, Double>>> entry : list) {
			BlockPos pos = entry.func_76341_a();
			buf.writeLong(pos.func_177986_g());
			// This local list shadows the list field for the rest of the loop body.
			Tuple<Map<BlockPos, List<BlockPos>>, Map<BlockPos, Double>> list = entry.func_76340_b();
			Map<BlockPos, List<BlockPos>> key = list.func_76341_a();
			buf.writeShort((short) key.size());
			for(Map.Entry<BlockPos, List<BlockPos>> pathEntry : key.entrySet()) {
				buf.writeLong(pathEntry.getKey().func_177986_g());
				List<BlockPos> data = pathEntry.getValue();
				buf.writeByte((byte) data.size());
				for(BlockPos position : data) {
					buf.writeLong(position.func_177986_g());
				}
			}
			Map<BlockPos, Double> map = list.func_76340_b();
			buf.writeShort((short) map.size());
			for(Map.Entry<BlockPos, Double> pathEntry : list.func_76340_b().entrySet()) {
				buf.writeLong(pathEntry.getKey().func_177986_g());
				buf.writeDouble(pathEntry.getValue());
			}
		}
		} catch(Exception e) {
			
		}
		
	}

	@Override
	public void handlePacket(EntityPlayer player) {
		// read leaves validator null when the class cannot be loaded, so such packets do nothing.
		if(validator == null)
			return;
		handleStuff(player);
	}
	
	/**
	 * Marked client-only, so this must only be reached on the client side.
	 */
	@SideOnly(Side.CLIENT)
	public void handleStuff(EntityPlayer player) {
		List<RenderPath> paths = new ArrayList<>();
		for(int i = 0; i < list.size(); i++) {
			// One RenderPath per entry, each built with the player and the shared validator. The
			// whole batch is registered at once.
			paths.add(new RenderPath(player, validator, list.get(i)));
		}
		EnergyNetRenderer.instance.addRenderer(new Tuple<>(validator, paths));
	}

}
