package ic2.api.classic.network.adv;

import java.util.UUID;

import net.minecraft.nbt.NBTTagCompound;

public interface IOutputBuffer {

    void writeBoolean(boolean value);

    void writeByte(byte value);

    void writeShort(short value);

    void writeInt(int value);

    void writeLong(long value);

    void writeFloat(float value);

    void writeString(String value);

    void writeUUID(UUID value);

    void writeNBTData(NBTTagCompound nbt);
}
