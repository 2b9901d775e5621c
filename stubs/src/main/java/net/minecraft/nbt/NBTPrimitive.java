// Stands in for Minecraft's NBTPrimitive: a numeric tag (byte, short, int, long, float or double
// by its id).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * One class serves every numeric type, picked by id, where Minecraft's NBTPrimitive is abstract
 * with a subclass for each type; here only int and float have their own classes.
 */
public class NBTPrimitive extends NBTBase {

    private static final String SUFFIXES = " bs Lfd";

    private final byte id;
    Number data;

    NBTPrimitive(byte id, Number data) {
        this.id = id;
        this.data = data;
    }

    Number value() {
        return this.data;
    }

    @Override
    public byte getId() {
        return this.id;
    }

    @Override
    public NBTBase copy() {
        NBTPrimitive copy = (NBTPrimitive) NBTBase.create(this.id);
        copy.data = this.data;
        return copy;
    }

    @Override
    void write(DataOutput output) throws IOException {
        switch (this.id) {
            case 1: output.writeByte(this.data.byteValue()); break;
            case 2: output.writeShort(this.data.shortValue()); break;
            case 3: output.writeInt(this.data.intValue()); break;
            case 4: output.writeLong(this.data.longValue()); break;
            case 5: output.writeFloat(this.data.floatValue()); break;
            default: output.writeDouble(this.data.doubleValue());
        }
    }

    @Override
    void read(DataInput input) throws IOException {
        switch (this.id) {
            case 1: this.data = input.readByte(); break;
            case 2: this.data = input.readShort(); break;
            case 3: this.data = input.readInt(); break;
            case 4: this.data = input.readLong(); break;
            case 5: this.data = input.readFloat(); break;
            default: this.data = input.readDouble();
        }
    }

    @Override
    public String toString() {
        return this.data + SUFFIXES.substring(this.id, this.id + 1).trim();
    }
}
