// Stands in for Forge's EventBus: calls the @SubscribeEvent methods of registered objects (or the
// static ones of registered classes) whose parameter takes the posted event.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class EventBus {

    private final List<Object[]> listeners = new ArrayList<>();

    public void register(Object target) {
        boolean isClass = target instanceof Class;
        Class<?> clz = isClass ? (Class<?>) target : target.getClass();
        for (Method method : clz.getMethods()) {
            // These are skipped here, while Forge throws IllegalArgumentException for a handler
            // without exactly one parameter.
            if (!method.isAnnotationPresent(SubscribeEvent.class) || method.getParameterCount() != 1) {
                continue;
            }
            if (isClass != Modifier.isStatic(method.getModifiers())) {
                continue;
            }
            this.listeners.add(new Object[]{isClass ? null : target, method});
        }
    }

    public void clear() {
        this.listeners.clear();
    }

    // true when a listener cancelled the event
    public boolean post(Event event) {
        for (Object[] entry : new ArrayList<>(this.listeners)) {
            Method method = (Method) entry[1];
            if (!method.getParameterTypes()[0].isInstance(event)) {
                continue;
            }
            try {
                method.invoke(entry[0], event);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return event.isCanceled();
    }
}
