// Stands in for Minecraft's PropertyHelper: the name and value class of a property.
package net.minecraft.block.properties;

/**
 * No equals, so properties match by identity, unlike Minecraft.
 */
public abstract class PropertyHelper<T extends Comparable<T>> implements IProperty<T> {

    private final Class<T> valueClass;
    private final String name;

    protected PropertyHelper(String name, Class<T> valueClass) {
        this.valueClass = valueClass;
        this.name = name;
    }

    @Override
    public String func_177701_a() {
        return this.name;
    }

    @Override
    public Class<T> getValueClass() {
        return this.valueClass;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
