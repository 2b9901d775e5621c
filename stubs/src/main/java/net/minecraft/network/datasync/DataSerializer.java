// Stands in for Minecraft's DataSerializer: the kind of a value an entity keeps in its data manager.
package net.minecraft.network.datasync;

public interface DataSerializer<T> {
}
