// Stands in for Minecraft's WorldSavedData: named data saved with the world.
package net.minecraft.world.storage;

import net.minecraft.nbt.NBTTagCompound;

/**
 * Keeps the data's name and a dirty flag that marking sets and saving clears.
 */
public abstract class WorldSavedData {

    public final String mapName;
    private boolean dirty;

    public WorldSavedData(String name) {
        this.mapName = name;
    }

    public abstract void func_76184_a(NBTTagCompound compound);

    public abstract NBTTagCompound func_189551_b(NBTTagCompound compound);

    public void func_76185_a() {
        this.dirty = true;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public boolean isDirty() {
        return this.dirty;
    }
}
