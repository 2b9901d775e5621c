// Stands in for Forge's CapabilityManager: registers capabilities and sets the @CapabilityInject
// fields the loader found for them.
package net.minecraftforge.common.capabilities;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public enum CapabilityManager {
    INSTANCE;

    private final Map<String, Capability<?>> providers = new IdentityHashMap<>();
    private final List<Field> injections = new ArrayList<>();

    public <T> void register(Class<T> type, Capability.IStorage<T> storage, Callable<? extends T> factory) {
        String name = type.getName().intern();
        Capability<T> capability = new Capability<>(name, storage, factory);
        // A second registration of the same type replaces the first and sets its fields again in
        // this stub, unlike Forge, which throws.
        this.providers.put(name, capability);
        for (Field field : this.injections) {
            if (field.getAnnotation(CapabilityInject.class).value().getName().equals(name)) {
                try {
                    field.setAccessible(true);
                    field.set(null, capability);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    // The loader hands over the classes carrying @CapabilityInject fields; capabilities already
    // registered are set at once
    public void injectCapabilities(Iterable<Class<?>> classes) {
        this.injections.clear();
        for (Class<?> clz : classes) {
            // Only annotated fields are set here; Forge also calls annotated static methods with
            // the capability, which this stub skips.
            for (Field field : clz.getDeclaredFields()) {
                CapabilityInject inject = field.getAnnotation(CapabilityInject.class);
                if (inject == null) {
                    continue;
                }
                this.injections.add(field);
                Capability<?> capability = this.providers.get(inject.value().getName().intern());
                if (capability != null) {
                    try {
                        field.setAccessible(true);
                        field.set(null, capability);
                    } catch (IllegalAccessException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
    }
}
