/*
 * Immutable record tying one cable type and insulation level to the metadata value the registry
 * assigned that pair; the registry looks these up by type or by metadata.
 */
package ic2.core.block.wiring.cables;

import net.minecraft.item.ItemStack;

public class CableContainer {

	final IWireInformation info;
	final int insulation;
	final int metadata;
	final int type;
	
	public CableContainer(IWireInformation info, int type, int insulation, int meta) {
		this.info = info;
		this.insulation = insulation;
		this.metadata = meta;
		this.type = type;
	}
	
	public IWireInformation getInfo() {
		return info;
	}
	
	public int getType() {
		return type;
	}
	
	public int getInsulation() {
		return insulation;
	}
	
	public int getMetadata() {
		return metadata;
	}
	
	/**
	 * Asks the cable type for the stack dropped at this container's insulation level.
	 */
	public ItemStack getDrop() {
		return info.getDrops(insulation);
	}
}
