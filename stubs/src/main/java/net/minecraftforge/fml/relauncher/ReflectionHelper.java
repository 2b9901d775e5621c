// Stands in for FML's ReflectionHelper: reads a declared field by its index.
package net.minecraftforge.fml.relauncher;

import java.lang.reflect.Field;

public class ReflectionHelper {

    public static <T, E> T getPrivateValue(Class<? super E> classToAccess, E instance, int fieldIndex) {
        try {
            Field field = classToAccess.getDeclaredFields()[fieldIndex];
            field.setAccessible(true);
            return (T) field.get(instance);
        } catch (Exception e) {
            // Failures throw a plain RuntimeException here, not FML's
            // UnableToAccessFieldException.
            throw new RuntimeException("Unable to access field " + fieldIndex + " of " + classToAccess.getName(), e);
        }
    }
}
