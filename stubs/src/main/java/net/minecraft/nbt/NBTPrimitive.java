// Stands in for Minecraft's NBTPrimitive: a numeric tag.
package net.minecraft.nbt;

public abstract class NBTPrimitive extends NBTBase {

    abstract Number value();

    @Override
    public String toString() {
        return String.valueOf(value());
    }
}
