// Stands in for Minecraft's EntityDataManager: the values of an entity that its clients are told of.
package net.minecraft.network.datasync;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.Entity;

public class EntityDataManager {

    private final Map<DataParameter<?>, Object> values = new HashMap<>();

    public static <T> DataParameter<T> createKey(Class<? extends Entity> clz, DataSerializer<T> serializer) {
        return new DataParameter<>();
    }

    public <T> void register(DataParameter<T> key, T value) {
        this.values.put(key, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T func_187225_a(DataParameter<T> key) {
        // Unregistered keys give null here; Minecraft throws.
        return (T) this.values.get(key);
    }

    public <T> void set(DataParameter<T> key, T value) {
        this.values.put(key, value);
    }
}
