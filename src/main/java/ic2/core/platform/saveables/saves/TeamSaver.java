/*
 * Persists a UUID-to-string map as saved data, written as a list of compounds with Key and Value
 * under "Data"; save and load copy the whole map in and out.
 */
package ic2.core.platform.saveables.saves;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.world.storage.WorldSavedData;

public class TeamSaver extends WorldSavedData {

	/**
	 * Insertion-ordered, so entries are written back in the order they were read or saved.
	 */
	Map<UUID, String> team = new LinkedHashMap();

	public TeamSaver(String name) {
		super(name);
	}

	public void func_76184_a(NBTTagCompound compound) {
		// Clearing first lets the stored list fully replace current contents; a repeated UUID
		// keeps its last Value.
		this.team.clear();
		NBTTagList list = compound.func_150295_c("Data", 10);
		for (int i = 0; i < list.func_74745_c(); i++) {
			NBTTagCompound nbt = list.func_150305_b(i);
			this.team.put(nbt.func_186857_a("Key"), nbt.func_74779_i("Value"));
		}
	}

	public NBTTagCompound func_189551_b(NBTTagCompound compound) {
		NBTTagList list = new NBTTagList();
		for (Map.Entry<UUID, String> entry : this.team.entrySet()) {
			NBTTagCompound nbt = new NBTTagCompound();
			nbt.func_186854_a("Key", entry.getKey());
			nbt.func_74778_a("Value", entry.getValue());
			list.func_74742_a(nbt);
		}
		compound.func_74782_a("Data", list);
		return compound;
	}

	public void save(Map<UUID, String> toSave) {
		this.team.clear();
		this.team.putAll(toSave);
		func_76185_a();
	}

	public void load(Map<UUID, String> toLoad) {
		// The caller's map is emptied first, so afterwards it mirrors this data exactly.
		toLoad.clear();
		toLoad.putAll(this.team);
	}
}
