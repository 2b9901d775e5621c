// Stands in for Minecraft's NBTTagString.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTTagString extends NBTBase {

    String data;

    public NBTTagString(String data) {
        // A null string is kept as an empty one in this stub, where Minecraft's constructor
        // throws.
        this.data = data == null ? "" : data;
    }

    @Override
    public byte getId() {
        return 8;
    }

    @Override
    public NBTBase copy() {
        return new NBTTagString(this.data);
    }

    @Override
    void write(DataOutput output) throws IOException {
        output.writeUTF(this.data);
    }

    @Override
    void read(DataInput input) throws IOException {
        this.data = input.readUTF();
    }

    @Override
    public String toString() {
        return "\"" + this.data.replace("\"", "\\\"") + "\"";
    }
}
