// Stands in for Minecraft's WorldInfo: the world's weather.
package net.minecraft.world.storage;

/**
 * Holds only the rain and thunder flags, both false at first.
 */
public class WorldInfo {

    private boolean raining;
    private boolean thundering;

    public boolean func_76059_o() {
        return this.raining;
    }

    public boolean func_76061_m() {
        return this.thundering;
    }

    public void func_76084_b(boolean raining) {
        this.raining = raining;
    }

    public void func_76069_a(boolean thundering) {
        this.thundering = thundering;
    }
}
