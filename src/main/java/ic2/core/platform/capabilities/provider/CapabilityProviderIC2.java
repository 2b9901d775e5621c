/*
 * Serves capability objects registered per side, including the null side, and saves and restores
 * their state through Forge NBT serialization. addCapability fills a map of per-side,
 * insertion-ordered capability maps, which hasCapability and getCapability only look up.
 * serializeNBT writes one compound per side, and deserializeNBT reads it back only into
 * capabilities already registered for that side, so registration has to happen before loading.
 */
package ic2.core.platform.capabilities.provider;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Map.Entry;

import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;

public class CapabilityProviderIC2 implements ICapabilitySerializable<NBTTagCompound>
{
	Map<EnumFacing, Map<Capability, Object>> containerData = new HashMap();
	/**
	 * Cleared by the first addCapability call and never set back to true.
	 */
	boolean isEmpty = true;
	
	
	public boolean isEmpty()
	{
		return isEmpty;
	}

	public <T> void addCapability(EnumFacing s, Capability<T> cap, T cont)
	{
		isEmpty = false;
		Map<Capability, Object> data = this.containerData.get(s);
		if(data == null)
		{
			data = new LinkedHashMap();
			containerData.put(s, data);
		}
		// Adding the same capability to the same side again replaces the earlier object.
		data.put(cap, cont);
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean hasCapability(Capability<?> capability, EnumFacing facing)
	{
		Map<Capability, Object> data = this.containerData.get(facing);
		if(data == null)
			return false;
		return data.containsKey(capability);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public <T> T getCapability(Capability<T> capability, EnumFacing facing)
	{
		Map<Capability, Object> data = this.containerData.get(facing);
		if(data == null)
			return null;
		// Returns null both for a side with no capabilities and for a capability not registered on
		// that side.
		return (T) data.get(capability);
	}

	@Override
	public NBTTagCompound serializeNBT()
	{
		NBTTagList list = new NBTTagList();
		for(Entry<EnumFacing, Map<Capability, Object>> entry : this.containerData.entrySet())
		{
			EnumFacing facing = entry.getKey();
			NBTTagCompound data = new NBTTagCompound();
			for(Entry<Capability, Object> cont : entry.getValue().entrySet())
			{
				Capability cap = cont.getKey();
				NBTBase base = cap.writeNBT(cont.getValue(), facing);
				// A capability whose writeNBT returns null is left out of the compound and is then
				// skipped on load.
				if(base != null)
					data.func_74782_a(cap.getName(), base);
			}
			// side 6 stands for the null (sideless) facing
			data.func_74768_a("IC2ProviderSide", facing == null ? 6 : facing.func_176745_a());
			list.func_74742_a(data);
		}
		NBTTagCompound nbt = new NBTTagCompound();
		nbt.func_74782_a("Data", list);
		return nbt;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void deserializeNBT(NBTTagCompound nbt)
	{
		// Tag type 10 selects compound entries, matching the compounds serializeNBT adds to the
		// list.
		NBTTagList list = nbt.func_150295_c("Data", 10);
		for(int i=0;i<list.func_74745_c();i++)
		{
			NBTTagCompound data = list.func_150305_b(i);
			int side = data.func_74762_e("IC2ProviderSide");
			EnumFacing facing = side == 6 ? null : EnumFacing.field_82609_l[side];
			Map<Capability, Object> cont = this.containerData.get(facing);
			// Sides that were saved but have nothing registered now are skipped, because loading
			// never creates capability objects.
			if(cont == null || cont.isEmpty())
				continue;
			for(Entry<Capability, Object> cap : cont.entrySet())
			{
				Capability key = cap.getKey();
				if(data.func_74764_b(key.getName()))
					key.readNBT(cap.getValue(), facing, data.func_74781_a(key.getName()));
			}
		}
	}
}
