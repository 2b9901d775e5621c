// Stands in for Forge's ICapabilitySerializable: a capability provider saved as NBT.
package net.minecraftforge.common.capabilities;

import net.minecraft.nbt.NBTBase;

public interface ICapabilitySerializable<T extends NBTBase> extends ICapabilityProvider {

    T serializeNBT();

    void deserializeNBT(T nbt);
}
