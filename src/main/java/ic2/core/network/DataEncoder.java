package ic2.core.network;

import ic2.core.network.buffers.InputBuffer;
import ic2.core.network.buffers.OutputBuffer;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class DataEncoder {

    public static void encode(OutputBuffer buffer, Object value) {
        if (value instanceof ItemStack) {
            buffer.writeByte((byte) 0);
            buffer.writeNBTData(((ItemStack) value).func_77955_b(new NBTTagCompound()));
        } else {
            throw new IllegalArgumentException("Can not encode " + value);
        }
    }

    public static Object decode(InputBuffer buffer) {
        byte type = buffer.readByte();
        switch (type) {
            case 0:
                return new ItemStack(buffer.readNBTData());
            default:
                throw new IllegalArgumentException("Unknown data type " + type);
        }
    }
}
