// Stands in for Minecraft's PropertyEnum: a property over some constants of an enum.
package net.minecraft.block.properties;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PropertyEnum<T extends Enum<T>> extends PropertyHelper<T> {

    private final List<T> allowedValues;

    protected PropertyEnum(String name, Class<T> valueClass, Collection<T> allowedValues) {
        super(name, valueClass);
        this.allowedValues = new ArrayList<>(allowedValues);
    }

    @Override
    public Collection<T> func_177700_c() {
        return this.allowedValues;
    }

    @Override
    public String func_177702_a(T value) {
        // Gives toString, the constant's name, where Minecraft's uses the value's serialized name.
        return value.toString();
    }

    public static <T extends Enum<T>> PropertyEnum<T> create(String name, Class<T> valueClass) {
        return new PropertyEnum<>(name, valueClass, java.util.Arrays.asList(valueClass.getEnumConstants()));
    }
}
