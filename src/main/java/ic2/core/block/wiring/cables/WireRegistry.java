/*
 * Gives every pair of cable type and insulation level a metadata value and answers lookups in
 * either direction. The constructor gathers the built-in types, posts them on the Forge event bus,
 * keeps at most sixteen, then processList fills the arrays that every lookup reads. Out-of-range
 * values get a fixed copper fallback.
 */
package ic2.core.block.wiring.cables;

import ic2.core.block.wiring.cables.types.BronzeCable;
import ic2.core.block.wiring.cables.types.CopperCable;
import ic2.core.block.wiring.cables.types.DetectorCable;
import ic2.core.block.wiring.cables.types.GlassCable;
import ic2.core.block.wiring.cables.types.GoldCable;
import ic2.core.block.wiring.cables.types.IronCable;
import ic2.core.block.wiring.cables.types.PlasmaCable;
import ic2.core.block.wiring.cables.types.SplitterCable;
import ic2.core.block.wiring.cables.types.TinCable;
import ic2.core.util.obj.plugins.PluginEvent;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.FMLLog;

public class WireRegistry {

	IWireInformation[] types;
	/**
	 * Indexed by metadata; entry m is the container that was given metadata m.
	 */
	CableContainer[] metaContainer;
    /**
     * Indexed by type, then insulation level; each row has getMaxInsulationTypes()+1 entries.
     */
    CableContainer[][] typeContainer;
	/**
	 * Fallback for out-of-range lookups; it reports type 0, insulation 1 and metadata 0, and it is
	 * a separate object from the table entries.
	 */
	final CableContainer defaultContainer = new CableContainer(new CopperCable(), 0, 1, 0);
	
	final List<IWireInformation> info;
	
	/**
	 * After processList this is the total number of containers, one more than the highest metadata
	 * handed out.
	 */
	int maxMetadata;
	
	public static WireRegistry instance = new WireRegistry();
	
	public WireRegistry() {
		List<IWireInformation> cables = new ArrayList();
		cables.add(new CopperCable());
        cables.add(new GoldCable());
        cables.add(new IronCable());
        cables.add(new GlassCable());
        cables.add(new TinCable());
        cables.add(new DetectorCable());
        cables.add(new SplitterCable());
        cables.add(new BronzeCable());
        cables.add(new PlasmaCable());

		// The post happens before the cap, so the limit of sixteen applies to the list as it
		// stands once the post returns.
		MinecraftForge.EVENT_BUS.post(new PluginEvent.WireRegistryEvent(cables));
		
		if (cables.size() > 16) {
			info = new ArrayList(cables.subList(0, 16));
			FMLLog.getLogger().info("More then 16 Cabel Metas were registered. Limiting to 16 Metadata");
		}else {
			info = cables;
		}
		processList();
	}
	
	public IWireInformation getInfoFromType(int type) {
		// Only the upper bound is checked, so callers must pass a non-negative type.
		if (types.length <=type) return defaultContainer.getInfo();
		return types[type];
	}
	
	public IWireInformation getInfoFromMeta(int meta) {
		return getContainerFromMeta(meta).getInfo();
	}
	
	public int getInsulationFromMeta(int meta) {
		return getContainerFromMeta(meta).getInsulation();
	}
	
	public int getMetaFromType(int type) {
		return getMetaFromType(type, 0);
	}
	
	public int getMetaFromType(int type, int insulation) {
		return getContainerFromType(type, insulation).getMetadata();
	}
	
	public int getTypeFromMeta(int meta) {
		return getContainerFromMeta(meta).getType();
	}
	
	public CableContainer getContainerFromType(int type, int insulation) {
		if (type>=typeContainer.length) return defaultContainer;
		CableContainer[] array = typeContainer[type];
		if (insulation >= array.length) return defaultContainer;
		return array[insulation];
	}
	
	public CableContainer getContainerFromMeta(int meta) {
		if (meta >= metaContainer.length) return defaultContainer;
		return metaContainer[meta];
	}
	
	public int getTypeAmount() {
		return types.length;
	}
	
	public int getMaxMeta() {
		return maxMetadata;
	}
	
	/**
	 * Highest type index, not highest metadata; with only the nine built-in types this is 8.
	 */
	public int getMaxBlockMeta() {
		return info.size()-1;
	}
	
	private void processList() {
		types = info.toArray(new IWireInformation[info.size()]);
		typeContainer = new CableContainer[info.size()][];
		maxMetadata=0;
		List<CableContainer> metaList = new ArrayList();
		for (int i = 0; i < info.size(); i++) {
			IWireInformation wireInfo = info.get(i);
			// Copper allows level 1, so it gets two containers with metadata 0 and 1; Gold, with
			// level 2, then gets 2, 3 and 4; Iron, with level 3, gets 5 through 8; Glass, with
			// level 0, gets 9.
			int max = wireInfo.getMaxInsulationTypes()+1;
			CableContainer[] cont = new CableContainer[max];
			for (int z = 0; z < max; z++) {
				CableContainer cu = new CableContainer(wireInfo, i, z, maxMetadata++);
				cont[z] = cu;
				metaList.add(cu);
			}
			typeContainer[i] = cont;
		}
		metaContainer = metaList.toArray((new CableContainer[metaList.size()]));
	}
}
