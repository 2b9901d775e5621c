// Stands in for Minecraft's DataParameter: the key of one value an entity keeps in its data manager.
package net.minecraft.network.datasync;

public class DataParameter<T> {
}
