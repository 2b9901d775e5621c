// Stands in for Minecraft's PropertyDirection: a property over some facings.
package net.minecraft.block.properties;

import java.util.Collection;

import net.minecraft.util.EnumFacing;

public class PropertyDirection extends PropertyEnum<EnumFacing> {

    protected PropertyDirection(String name, Collection<EnumFacing> values) {
        super(name, EnumFacing.class, values);
    }

    public static PropertyDirection func_177713_a(String name, Collection<EnumFacing> values) {
        return new PropertyDirection(name, values);
    }
}
