// Stands in for Minecraft's NBTTagByte.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTTagByte extends NBTPrimitive {

    private byte data;

    public NBTTagByte(byte data) {
        this.data = data;
    }

    @Override
    Number value() {
        return this.data;
    }

    @Override
    public byte getId() {
        return 1;
    }

    @Override
    public NBTBase copy() {
        return new NBTTagByte(this.data);
    }

    @Override
    void write(DataOutput output) throws IOException {
        output.writeByte(this.data);
    }

    @Override
    void read(DataInput input) throws IOException {
        this.data = input.readByte();
    }

    @Override
    public String toString() {
        return this.data + "b";
    }
}
