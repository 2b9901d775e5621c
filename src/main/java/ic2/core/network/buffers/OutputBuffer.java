/*
 * Appends typed values to one Netty ByteBuf in call order, and the packet write methods use it to
 * fill their data. Numbers go out as fixed-width big-endian values. A string is a length prefix,
 * whose width a BitLevel picks, followed by its UTF-8 bytes; NBT is a presence flag followed by
 * the tag data; a byte array is an int length followed by the bytes. Nothing marks the type of a
 * value, so the reader must ask for the same types in the same order.
 */
package ic2.core.network.buffers;

import ic2.api.classic.network.adv.IOutputBuffer;
import ic2.api.classic.network.adv.NetworkField.BitLevel;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufOutputStream;
import io.netty.buffer.Unpooled;

import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class OutputBuffer implements IOutputBuffer {

    /**
     * The buffer passed in, not a copy: every write lands at its writer index and is seen by
     * whoever else holds it.
     */
    ByteBuf buf;

    public OutputBuffer() {
        this(Unpooled.buffer());
    }

    public OutputBuffer(ByteBuf buf) {
        this.buf = buf;
    }

    public ByteBuf getBuffer() {
        return this.buf;
    }

    public ByteBuf getBuf() {
        return this.buf;
    }

    @Override
    public void writeBoolean(boolean value) {
        this.buf.writeBoolean(value);
    }

    @Override
    public void writeByte(byte value) {
        this.buf.writeByte(value);
    }

    @Override
    public void writeShort(short value) {
        this.buf.writeShort(value);
    }

    @Override
    public void writeInt(int value) {
        this.buf.writeInt(value);
    }

    @Override
    public void writeLong(long value) {
        this.buf.writeLong(value);
    }

    @Override
    public void writeFloat(float value) {
        this.buf.writeFloat(value);
    }

    public void writeDouble(double value) {
        this.buf.writeDouble(value);
    }

    @Override
    public void writeString(String value) {
        // The default length prefix is 32 bits: "abc" takes 4 bytes for the length 3, then 3 bytes
        // of text, 7 bytes in all.
        this.writeString(value, BitLevel.Bit32);
    }

    @Override
    public void writeString(String value, BitLevel level) {
        // The length counts UTF-8 bytes, not chars, so "é" has length 2.
        byte[] data = value.getBytes(StandardCharsets.UTF_8);
        this.writeNumber(data.length, level);
        this.buf.writeBytes(data);
    }

    /**
     * Only the low bits the level names are kept, so a value of 300 at Bit8 is written as 300 &
     * 0xFF = 44.
     */
    public void writeNumber(int value, BitLevel level) {
        switch (level) {
            case Bit8:
                this.buf.writeByte(value);
                break;
            case Bit16:
                this.buf.writeShort(value);
                break;
            case Bit24:
                this.buf.writeMedium(value);
                break;
            default:
                this.buf.writeInt(value);
        }
    }

    @Override
    public void writeUUID(UUID value) {
        this.buf.writeLong(value.getMostSignificantBits());
        this.buf.writeLong(value.getLeastSignificantBits());
    }

    @Override
    public void writeNBTData(NBTTagCompound nbt) {
        // The flag comes first, so a null compound costs one byte and the reader knows whether tag
        // data follows.
        this.buf.writeBoolean(nbt != null);
        if (nbt == null) {
            return;
        }
        try {
            CompressedStreamTools.write(nbt, new ByteBufOutputStream(this.buf));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void writeForgeEntry(IForgeRegistryEntry<?> entry) {
        // A null registry name throws NullPointerException before anything is written; the name's
        // byte length goes out as 16 bits.
        this.writeString(entry.getRegistryName().toString(), BitLevel.Bit16);
    }

    // A block of bytes that InputBuffer.getSubBuffer reads back
    public void writeBytes(byte[] data) {
        this.buf.writeInt(data.length);
        this.buf.writeBytes(data);
    }
}
