/*
 * Writes the values that IInputBuffer reads back, in the same order. writeForgeEntry takes any
 * Forge registry entry; the reading side gets it back through the registry it passes in.
 */
package ic2.api.classic.network.adv;

import java.util.UUID;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.registries.IForgeRegistryEntry;

public interface IOutputBuffer {

    void writeBoolean(boolean value);

    void writeByte(byte value);

    void writeShort(short value);

    void writeInt(int value);

    void writeLong(long value);

    void writeFloat(float value);

    void writeString(String value);

    void writeString(String value, NetworkField.BitLevel level);

    void writeUUID(UUID value);

    void writeNBTData(NBTTagCompound nbt);

    void writeForgeEntry(IForgeRegistryEntry<?> entry);
}
