// Stands in for Minecraft's NBTTagFloat.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTTagFloat extends NBTPrimitive {

    private float data;

    public NBTTagFloat(float data) {
        this.data = data;
    }

    @Override
    Number value() {
        return this.data;
    }

    @Override
    public byte getId() {
        return 5;
    }

    @Override
    public NBTBase copy() {
        return new NBTTagFloat(this.data);
    }

    @Override
    void write(DataOutput output) throws IOException {
        output.writeFloat(this.data);
    }

    @Override
    void read(DataInput input) throws IOException {
        this.data = input.readFloat();
    }

    @Override
    public String toString() {
        return this.data + "f";
    }
}
