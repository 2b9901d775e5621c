// Stands in for Minecraft's NBTTagByteArray.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

public class NBTTagByteArray extends NBTBase {

    private byte[] data;

    public NBTTagByteArray(byte[] data) {
        this.data = data;
    }

    public byte[] func_150292_c() {
        return this.data;
    }

    @Override
    public byte getId() {
        return 7;
    }

    @Override
    public NBTBase copy() {
        return new NBTTagByteArray(this.data.clone());
    }

    @Override
    void write(DataOutput output) throws IOException {
        output.writeInt(this.data.length);
        output.write(this.data);
    }

    @Override
    void read(DataInput input) throws IOException {
        this.data = new byte[input.readInt()];
        input.readFully(this.data);
    }

    @Override
    public String toString() {
        // For bytes 1 and 2 this prints [B;[1, 2]], where Minecraft prints [B;1B,2B].
        return "[B;" + Arrays.toString(this.data) + "]";
    }
}
