// Stands in for Forge's ForgeRegistry: entries under their registry names, in registration order.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

public class ForgeRegistry<V extends IForgeRegistryEntry<V>> implements IForgeRegistry<V> {

    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();

    @Override
    public void register(V value) {
        if (value.getRegistryName() == null) {
            throw new IllegalArgumentException("Can't use a null-name for the registry, object " + value);
        }
        // A second entry under the same name silently replaces the first, while Forge rejects a
        // duplicate name unless it is a permitted override.
        this.entries.put(value.getRegistryName(), value);
    }

    @Override
    public V getValue(ResourceLocation key) {
        return this.entries.get(key);
    }

    @Override
    public Collection<V> getValuesCollection() {
        return new ArrayList<>(this.entries.values());
    }

    public V remove(ResourceLocation key) {
        return this.entries.remove(key);
    }

    // a new game starts with an empty registry
    public void clear() {
        this.entries.clear();
    }
}
