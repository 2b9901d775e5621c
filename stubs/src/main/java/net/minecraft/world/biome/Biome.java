// Stands in for Minecraft's Biome: a kind of land, registered under a number.
package net.minecraft.world.biome;

import java.util.HashMap;
import java.util.Map;

public class Biome {

    private static final Map<Integer, Biome> REGISTRY = new HashMap<>();
    // a new chunk's columns are biome 0
    public static final Biome OCEAN = register(0, new Biome(true));

    private final boolean enableRain;

    public Biome(boolean enableRain) {
        this.enableRain = enableRain;
    }

    static Biome register(int id, Biome biome) {
        REGISTRY.put(id, biome);
        return biome;
    }

    public boolean func_76738_d() {
        return this.enableRain;
    }

    public static Biome func_150568_d(int id) {
        return REGISTRY.get(id);
    }

    public static int func_185362_a(Biome biome) {
        for (Map.Entry<Integer, Biome> entry : REGISTRY.entrySet()) {
            if (entry.getValue() == biome) {
                return entry.getKey();
            }
        }
        return -1;
    }
}
