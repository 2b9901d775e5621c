// Stands in for Minecraft's NBTTagIntArray.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

public class NBTTagIntArray extends NBTBase {

    int[] data;

    public NBTTagIntArray(int[] data) {
        this.data = data;
    }

    @Override
    public byte getId() {
        return 11;
    }

    @Override
    public NBTBase copy() {
        return new NBTTagIntArray(this.data.clone());
    }

    @Override
    void write(DataOutput output) throws IOException {
        output.writeInt(this.data.length);
        for (int value : this.data) {
            output.writeInt(value);
        }
    }

    @Override
    void read(DataInput input) throws IOException {
        this.data = new int[input.readInt()];
        for (int i = 0; i < this.data.length; i++) {
            this.data[i] = input.readInt();
        }
    }

    @Override
    public String toString() {
        // For 1 and 2 this prints [I;[1, 2]], where Minecraft prints [I;1,2].
        return "[I;" + Arrays.toString(this.data) + "]";
    }
}
