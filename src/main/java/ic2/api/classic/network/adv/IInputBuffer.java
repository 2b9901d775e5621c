/*
 * Reads primitives, strings, UUIDs, NBT and registry entries from network data. Values must be
 * read in the order IOutputBuffer wrote them. A string read with a bit level pairs with a string
 * written at that same level.
 */
package ic2.api.classic.network.adv;

import java.util.UUID;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.RegistryNamespaced;

public interface IInputBuffer {

    boolean readBoolean();

    byte readByte();

    short readShort();

    int readInt();

    long readLong();

    float readFloat();

    String readString();

    String readString(NetworkField.BitLevel level);

    UUID readUUID();

    NBTTagCompound readNBTData();

    <T> T readForgeRegistryEntry(RegistryNamespaced<ResourceLocation, T> registry);
}
