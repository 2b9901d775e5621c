// Stands in for Minecraft's NBTTagInt.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTTagInt extends NBTPrimitive {

    private int data;

    public NBTTagInt(int data) {
        this.data = data;
    }

    @Override
    Number value() {
        return this.data;
    }

    @Override
    public byte getId() {
        return 3;
    }

    @Override
    public NBTBase copy() {
        return new NBTTagInt(this.data);
    }

    @Override
    void write(DataOutput output) throws IOException {
        output.writeInt(this.data);
    }

    @Override
    void read(DataInput input) throws IOException {
        this.data = input.readInt();
    }

    @Override
    public String toString() {
        return this.data + "";
    }
}
