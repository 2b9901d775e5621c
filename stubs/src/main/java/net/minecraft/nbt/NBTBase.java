// Stands in for Minecraft's NBTBase: the base of every NBT tag, with its binary form.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public abstract class NBTBase {

    public abstract byte getId();

    public abstract NBTBase copy();

    abstract void write(DataOutput output) throws IOException;

    abstract void read(DataInput input) throws IOException;

    static NBTBase create(byte id) {
        switch (id) {
            case 1: return new NBTPrimitive((byte) 1, (byte) 0);
            case 2: return new NBTPrimitive((byte) 2, (short) 0);
            case 3: return new NBTTagInt(0);
            case 4: return new NBTPrimitive((byte) 4, 0L);
            case 5: return new NBTTagFloat(0F);
            case 6: return new NBTPrimitive((byte) 6, 0D);
            case 7: return new NBTTagByteArray(new byte[0]);
            case 8: return new NBTTagString("");
            case 9: return new NBTTagList();
            case 10: return new NBTTagCompound();
            case 11: return new NBTTagIntArray(new int[0]);
            // Ids 0 and 12 and any other unknown id throw here; the game makes an end tag for 0, a
            // long array for 12, and gives null otherwise.
            default: throw new IllegalArgumentException("Unknown NBT id " + id);
        }
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof NBTBase && ((NBTBase) obj).getId() == this.getId() && obj.toString().equals(this.toString());
    }

    @Override
    public int hashCode() {
        return this.toString().hashCode();
    }
}
