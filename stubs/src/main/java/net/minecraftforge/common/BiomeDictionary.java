// Stands in for Forge's BiomeDictionary: the types each biome is tagged with.
package net.minecraftforge.common;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.world.biome.Biome;

public class BiomeDictionary {

    private static final Map<Biome, Set<Type>> TYPES = new HashMap<>();

    static {
        // Only this biome is tagged here, unlike Forge.
        TYPES.put(Biome.OCEAN, EnumSet.of(Type.OCEAN));
    }

    public static boolean hasType(Biome biome, Type type) {
        Set<Type> types = TYPES.get(biome);
        return types != null && types.contains(type);
    }

    public enum Type {
        HOT, OCEAN
    }
}
