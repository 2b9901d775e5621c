/*
 * Keeps name-to-class registries of saved data, one for global storage and one for per-world
 * storage, each with a set of names that world loading skips. init registers the team data
 * globally. onWorldLoad then tries to place an instance of every non-skipped class in its storage,
 * building one through the class's String constructor when none is found. getLocalData and
 * getGlobalData fetch or create an entry on demand.
 */
package ic2.core.platform.saveables;

import ic2.core.platform.saveables.saves.TeamSaver;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.world.World;
import net.minecraft.world.storage.MapStorage;
import net.minecraft.world.storage.WorldSavedData;
import net.minecraftforge.event.world.WorldEvent;

public class SaveableManager {

	Map<String, Class<? extends WorldSavedData>> global = new HashMap();
	Map<String, Class<? extends WorldSavedData>> local = new HashMap();
	/**
	 * Skipped names still resolve through the getters; registering a name again with ignore false
	 * does not remove it from these sets.
	 */
	Set<String> ignoreGlobal = new HashSet();
	Set<String> ignoreLocal = new HashSet();

	public SaveableManager() {}

	public void init() {
		registerGlobal("IC2TeamData", TeamSaver.class, false);
	}

	/**
	 * Registering an existing id replaces its class.
	 */
	public void registerGlobal(String id, Class<? extends WorldSavedData> clz, boolean ignore) {
		this.global.put(id, clz);
		if (ignore) {
			this.ignoreGlobal.add(id);
		}
	}

	public void registerLocal(String id, Class<? extends WorldSavedData> clz, boolean ignore) {
		this.local.put(id, clz);
		if (ignore) {
			this.ignoreLocal.add(id);
		}
	}

	//WorldEvent is from forge
	public void onWorldLoad(WorldEvent.Load event) {
		World world = event.getWorld();
		if (world.field_72995_K) {
			return;
		}
		MapStorage globalStorage = world.func_175693_T();
		if (globalStorage != null) {
			for (Map.Entry<String, Class<? extends WorldSavedData>> entry : this.global.entrySet()) {
				String name = entry.getKey();
				if (this.ignoreGlobal.contains(name)) {
					continue;
				}
				Class<? extends WorldSavedData> data = entry.getValue();
				// Data already present is left untouched; a new instance is stored only when the
				// lookup returns null, and a failed construction skips the name.
				if (globalStorage.func_75742_a(data, name) == null) {
					WorldSavedData instanced = createType(name, data);
					if (instanced == null) {
						continue;
					}
					globalStorage.func_75745_a(name, instanced);
				}
			}
		}
		MapStorage worldStorage = world.getPerWorldStorage();
		if (worldStorage != null) {
			for (Map.Entry<String, Class<? extends WorldSavedData>> entry : this.local.entrySet()) {
				String name = entry.getKey();
				if (this.ignoreLocal.contains(name)) {
					continue;
				}
				Class<? extends WorldSavedData> data = entry.getValue();
				WorldSavedData worldData = worldStorage.func_75742_a(data, name);
				if (worldData == null) {
					worldData = createType(name, data);
					if (worldData == null) {
						continue;
					}
					worldStorage.func_75745_a(name, worldData);
				}
				// Local data gets setWorld whether it was just created or already stored, so
				// implementers are rebound on each load.
				if ((worldData instanceof IWorldSaveable)) {
					((IWorldSaveable) worldData).setWorld(world);
				}
			}
		}
	}

	/**
	 * Calls the class's public one-String constructor with the name; any exception, such as a
	 * missing constructor, yields null.
	 */
	private WorldSavedData createType(String name, Class<? extends WorldSavedData> clz) {
		try {
			return (WorldSavedData) clz.getConstructor(new Class[] { String.class }).newInstance(new Object[] { name });
		} catch (Exception e) {}
		return null;
	}

	/**
	 * The Class argument only fixes T for the unchecked cast; ignore sets are not checked and
	 * setWorld is not called here.
	 */
	public <T> T getLocalData(World world, String id, Class<T> noUse) {
		WorldSavedData result = world.getPerWorldStorage().func_75742_a(this.local.get(id), id);
		if (result == null) {
			result = createType(id, this.local.get(id));
			if (result != null) {
				world.getPerWorldStorage().func_75745_a(id, result);
			}
		}
		return (T) result;
	}

	public <T> T getGlobalData(World world, String id, Class<T> noUse) {
		WorldSavedData result = world.func_72943_a(this.global.get(id), id);
		if (result == null) {
			result = createType(id, this.global.get(id));
			if (result != null) {
				world.func_72823_a(id, result);
			}
		}
		return (T) result;
	}
}
