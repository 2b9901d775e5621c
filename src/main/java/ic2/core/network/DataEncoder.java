/*
 * Every value goes out as a one-byte type tag followed by its payload, and decode switches on that
 * tag to read it back. Encoder and decoder must therefore use the same level. Tags 0 to 9 cover
 * stacks, booleans, bytes, ints, floats, strings, enums, boolean arrays, registered field data and
 * UUIDs. The level sets the width of ints, string lengths and enum ordinals, and defaults to
 * Bit32. Enum class names and field-data ids always use a 16-bit length prefix.
 */
package ic2.core.network;

import ic2.api.classic.network.INetworkFieldData;
import ic2.api.classic.network.adv.NetworkField.BitLevel;
import ic2.core.network.buffers.InputBuffer;
import ic2.core.network.buffers.OutputBuffer;

import java.util.UUID;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

// A value with its type in front; numbers and string lengths take as many bytes as the level names
public class DataEncoder {

    public static void encode(OutputBuffer buffer, Object value) {
        encode(buffer, value, BitLevel.Bit32);
    }

    public static void encode(OutputBuffer buffer, Object value, BitLevel level) {
        if (value instanceof ItemStack) {
            buffer.writeByte((byte) 0);
            // The stack is saved into a fresh compound and sent as NBT; decode rebuilds it with
            // the ItemStack constructor that takes a compound.
            buffer.writeNBTData(((ItemStack) value).func_77955_b(new NBTTagCompound()));
        } else if (value instanceof Boolean) {
            buffer.writeByte((byte) 1);
            buffer.writeBoolean((Boolean) value);
        } else if (value instanceof Byte) {
            buffer.writeByte((byte) 2);
            buffer.writeByte((Byte) value);
        } else if (value instanceof Integer) {
            buffer.writeByte((byte) 3);
            // InputBuffer reads Bit8, Bit16 and Bit24 as unsigned, so ints sent at those levels
            // come back in 0..255, 0..65535 and 0..16777215.
            buffer.writeNumber((Integer) value, level);
        } else if (value instanceof Float) {
            buffer.writeByte((byte) 4);
            buffer.writeFloat((Float) value);
        } else if (value instanceof String) {
            buffer.writeByte((byte) 5);
            buffer.writeString((String) value, level);
        } else if (value instanceof Enum) {
            buffer.writeByte((byte) 6);
            // The enum goes out as its declaring class name plus its ordinal. The receiver needs
            // the same enum with its constants in the same order. getDeclaringClass keeps
            // constants that have their own bodies under their enum's name.
            buffer.writeString(((Enum<?>) value).getDeclaringClass().getName(), BitLevel.Bit16);
            buffer.writeNumber(((Enum<?>) value).ordinal(), level);
        } else if (value instanceof boolean[]) {
            buffer.writeByte((byte) 7);
            boolean[] array = (boolean[]) value;
            // The entry count travels in one byte ahead of the booleans.
            buffer.writeByte((byte) array.length);
            for (boolean entry : array) {
                buffer.writeBoolean(entry);
            }
        } else if (value instanceof INetworkFieldData) {
            buffer.writeByte((byte) 8);
            // The id comes from NetworkManager's registry; the receiver looks up the same id to
            // create an empty instance that reads its own fields.
            buffer.writeString(NetworkManager.getDataID((INetworkFieldData) value), BitLevel.Bit16);
            ((INetworkFieldData) value).write(buffer);
        } else if (value instanceof UUID) {
            buffer.writeByte((byte) 9);
            buffer.writeUUID((UUID) value);
        } else {
            // Null fails every instanceof test above and lands here too.
            throw new IllegalArgumentException("Can not encode " + value);
        }
    }

    public static Object decode(InputBuffer buffer) {
        return decode(buffer, BitLevel.Bit32);
    }

    public static Object decode(InputBuffer buffer, BitLevel level) {
        byte type = buffer.readByte();
        switch (type) {
            case 0:
                return new ItemStack(buffer.readNBTData());
            case 1:
                return buffer.readBoolean();
            case 2:
                return buffer.readByte();
            case 3:
                return buffer.readNumber(level);
            case 4:
                return buffer.readFloat();
            case 5:
                return buffer.readString(level);
            case 6:
                String name = buffer.readString(BitLevel.Bit16);
                try {
                    // Loads the enum class by name and indexes its constants by ordinal; an
                    // ordinal past the last constant throws ArrayIndexOutOfBoundsException.
                    return Class.forName(name).asSubclass(Enum.class).getEnumConstants()[buffer.readNumber(level)];
                } catch (ClassNotFoundException e) {
                    throw new IllegalArgumentException("Unknown enum " + name);
                }
            case 7:
                boolean[] array = new boolean[buffer.readByte()];
                for (int i = 0; i < array.length; i++) {
                    array[i] = buffer.readBoolean();
                }
                return array;
            case 8:
                String id = buffer.readString(BitLevel.Bit16);
                try {
                    // Creates a new instance of the registered class through its no-argument
                    // constructor and lets it read its own payload from the same buffer.
                    INetworkFieldData data = NetworkManager.idToClass.get(id).newInstance();
                    data.read(buffer);
                    return data;
                } catch (ReflectiveOperationException e) {
                    throw new IllegalArgumentException("Unknown data " + id);
                }
            case 9:
                return buffer.readUUID();
            default:
                // A tag outside 0 to 9 means the stream has drifted out of step with what encode
                // wrote.
                throw new IllegalArgumentException("Unknown data type " + type);
        }
    }
}
