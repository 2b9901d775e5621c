// Stands in for Minecraft's MapStorage: loads saved data from data/<name>.dat and writes what
// is dirty back there.
package net.minecraft.world.storage;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;

/**
 * Caches saved data by name, reads data/<name>.dat on first request and writes each dirty entry
 * back on save; a failed read or write throws here, where Minecraft prints the error and goes on.
 */
public class MapStorage {

    private final File dataDir;
    private final Map<String, WorldSavedData> loaded = new LinkedHashMap<>();

    public MapStorage(File dataDir) {
        this.dataDir = dataDir;
    }

    public WorldSavedData func_75742_a(Class<? extends WorldSavedData> clz, String name) {
        WorldSavedData data = this.loaded.get(name);
        if (data != null || clz == null) {
            return data;
        }
        File file = new File(this.dataDir, name + ".dat");
        if (file.exists()) {
            try {
                data = clz.getConstructor(String.class).newInstance(name);
                data.func_76184_a(CompressedStreamTools.read(file).func_74775_l("data"));
                this.loaded.put(name, data);
            } catch (Exception e) {
                throw new RuntimeException("Failed to load " + file, e);
            }
        }
        return data;
    }

    public void func_75745_a(String name, WorldSavedData data) {
        this.loaded.put(name, data);
    }

    public void saveAllData() {
        for (WorldSavedData data : this.loaded.values()) {
            if (!data.isDirty()) {
                continue;
            }
            NBTTagCompound compound = new NBTTagCompound();
            compound.func_74782_a("data", data.func_189551_b(new NBTTagCompound()));
            try {
                this.dataDir.mkdirs();
                CompressedStreamTools.write(compound, new File(this.dataDir, data.mapName + ".dat"));
            } catch (Exception e) {
                throw new RuntimeException("Failed to save " + data.mapName, e);
            }
            data.setDirty(false);
        }
    }
}
