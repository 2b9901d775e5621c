// Stands in for Minecraft's RegistryNamespaced: objects under names, in registration order.
package net.minecraft.util.registry;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class RegistryNamespaced<K, V> implements Iterable<V> {

    private final Map<K, V> byName = new LinkedHashMap<>();
    private final Map<V, K> byObject = new LinkedHashMap<>();

    /**
     * No numeric id here, unlike Minecraft's register, which also takes one.
     */
    public void register(K key, V value) {
        this.byName.put(key, value);
        this.byObject.put(value, key);
    }

    public V func_82594_a(K key) {
        return this.byName.get(key);
    }

    public K func_177774_c(V value) {
        return this.byObject.get(value);
    }

    @Override
    public Iterator<V> iterator() {
        return this.byName.values().iterator();
    }
}
