// Stands in for Minecraft's IProperty: a named property of a block state with its allowed values.
package net.minecraft.block.properties;

import java.util.Collection;

public interface IProperty<T extends Comparable<T>> {

    String func_177701_a();

    Collection<T> func_177700_c();

    Class<T> getValueClass();

    String func_177702_a(T value);
}
