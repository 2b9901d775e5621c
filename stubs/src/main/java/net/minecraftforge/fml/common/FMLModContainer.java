// Stands in for FML's FMLModContainer: the container of an @Mod class; delivers the lifecycle
// events to its @Mod.EventHandler methods.
package net.minecraftforge.fml.common;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class FMLModContainer implements ModContainer {

    private final Object mod;
    private final File source;
    private final ModMetadata metadata = new ModMetadata();

    public FMLModContainer(Class<?> clz, File source) throws ReflectiveOperationException {
        Mod info = clz.getAnnotation(Mod.class);
        this.metadata.modId = info.modid();
        this.metadata.name = info.name().isEmpty() ? info.modid() : info.name();
        this.metadata.version = info.version();
        this.source = source;
        this.mod = clz.getConstructor().newInstance();
        for (Field field : clz.getDeclaredFields()) {
            if (field.isAnnotationPresent(Mod.Instance.class)) {
                field.setAccessible(true);
                field.set(null, this.mod);
            }
        }
    }

    public void handle(Object event) {
        Loader.instance().setActiveModContainer(this);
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
    public String getModId() {
        return this.metadata.modId;
    }

    @Override
    public String getName() {
        return this.metadata.name;
    }

    @Override
    public String getVersion() {
        return this.metadata.version;
    }

    @Override
    public Object getMod() {
        return this.mod;
    }

    @Override
    public ModMetadata getMetadata() {
        return this.metadata;
    }

    @Override
    public File getSource() {
        return this.source;
    }
}
