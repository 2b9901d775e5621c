// Stands in for Minecraft's PropertyBool: a true/false property.
package net.minecraft.block.properties;

import java.util.Arrays;
import java.util.Collection;

/**
 * Compares by identity, unlike Minecraft's, which compares name and values.
 */
public class PropertyBool extends PropertyHelper<Boolean> {

    protected PropertyBool(String name) {
        super(name, Boolean.class);
    }

    @Override
    public Collection<Boolean> func_177700_c() {
        return Arrays.asList(true, false);
    }

    @Override
    public String func_177702_a(Boolean value) {
        return value.toString();
    }

    public static PropertyBool func_177716_a(String name) {
        return new PropertyBool(name);
    }
}
