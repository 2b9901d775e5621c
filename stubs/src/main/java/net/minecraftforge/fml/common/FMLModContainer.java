// Stands in for FML's FMLModContainer: the container of an @Mod class; delivers the lifecycle
// events to its @Mod.EventHandler methods.
package net.minecraftforge.fml.common;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class FMLModContainer extends DummyModContainer {

    private final Object mod;
    private final File source;

    public FMLModContainer(Class<?> clz, File source) throws ReflectiveOperationException {
        super(metadata(clz.getAnnotation(Mod.class)));
        this.source = source;
        this.mod = clz.getConstructor().newInstance();
        for (Field field : clz.getDeclaredFields()) {
            if (field.isAnnotationPresent(Mod.Instance.class)) {
                field.setAccessible(true);
                field.set(null, this.mod);
            }
        }
    }

    private static ModMetadata metadata(Mod info) {
        ModMetadata metadata = new ModMetadata();
        metadata.modId = info.modid();
        metadata.name = info.name().isEmpty() ? info.modid() : info.name();
        metadata.version = info.version();
        return metadata;
    }

    public void handle(Object event) {
        Loader.instance().setActiveModContainer(this);
        // Only public methods are searched, unlike Forge, which scans the class's declared methods
        // and makes private ones accessible.
        for (Method method : this.mod.getClass().getMethods()) {
            if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterCount() == 1 && method.getParameterTypes()[0].isInstance(event)) {
                try {
                    method.invoke(this.mod, event);
                } catch (InvocationTargetException e) {
                    throw new LoaderException(this.getModId(), e.getCause());
                } catch (IllegalAccessException e) {
                    throw new LoaderException(this.getModId(), e);
                }
            }
        }
    }

    @Override
    public File getSource() {
        return this.source;
    }
}
