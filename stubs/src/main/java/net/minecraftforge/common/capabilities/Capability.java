// Stands in for Forge's Capability: a kind of thing a provider may offer per side, with its storage.
package net.minecraftforge.common.capabilities;

import java.util.concurrent.Callable;

import net.minecraft.nbt.NBTBase;
import net.minecraft.util.EnumFacing;

/**
 * Hands NBT reading and writing to its storage, makes default instances from its factory and casts
 * instances unchecked; a failing factory comes out as a RuntimeException.
 */
public class Capability<T> {

    private final String name;
    private final IStorage<T> storage;
    private final Callable<? extends T> factory;

    Capability(String name, IStorage<T> storage, Callable<? extends T> factory) {
        this.name = name;
        this.storage = storage;
        this.factory = factory;
    }

    public String getName() {
        return this.name;
    }

    public NBTBase writeNBT(T instance, EnumFacing side) {
        return this.storage.writeNBT(this, instance, side);
    }

    public void readNBT(T instance, EnumFacing side, NBTBase nbt) {
        this.storage.readNBT(this, instance, side, nbt);
    }

    public T getDefaultInstance() {
        try {
            return this.factory.call();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @SuppressWarnings("unchecked")
    public <R> R cast(T instance) {
        return (R) instance;
    }

    public interface IStorage<T> {

        NBTBase writeNBT(Capability<T> capability, T instance, EnumFacing side);

        void readNBT(Capability<T> capability, T instance, EnumFacing side, NBTBase nbt);
    }
}
