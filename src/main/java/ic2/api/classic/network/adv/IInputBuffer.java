package ic2.api.classic.network.adv;

import java.util.UUID;

import net.minecraft.nbt.NBTTagCompound;

public interface IInputBuffer {

    boolean readBoolean();

    byte readByte();

    short readShort();

    int readInt();

    long readLong();

    float readFloat();

    String readString();

    UUID readUUID();

    NBTTagCompound readNBTData();
}
