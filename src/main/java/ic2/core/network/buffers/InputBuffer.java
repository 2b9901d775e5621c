/*
 * Values are read back in the order a sender wrote them, from a wrapped Netty buffer whose reader
 * index moves forward with each call. The values covered are primitives, strings, UUIDs, NBT,
 * registry entries and raw byte blocks. Variable-width numbers follow a BitLevel. Every length
 * taken from the stream is checked against the bytes left before an array is allocated for it.
 */
package ic2.core.network.buffers;

import ic2.api.classic.network.adv.IInputBuffer;
import ic2.api.classic.network.adv.NetworkField.BitLevel;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.Unpooled;

import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.RegistryNamespaced;

public class InputBuffer implements IInputBuffer {

    /**
     * The caller's buffer is kept as is, so reads here move its reader index too.
     */
    ByteBuf buf;

    public InputBuffer(ByteBuf buf) {
        this.buf = buf;
    }

    @Override
    public boolean readBoolean() {
        return this.buf.readBoolean();
    }

    @Override
    public byte readByte() {
        return this.buf.readByte();
    }

    @Override
    public short readShort() {
        return this.buf.readShort();
    }

    @Override
    public int readInt() {
        return this.buf.readInt();
    }

    @Override
    public long readLong() {
        return this.buf.readLong();
    }

    @Override
    public float readFloat() {
        return this.buf.readFloat();
    }

    public double readDouble() {
        return this.buf.readDouble();
    }

    @Override
    public String readString() {
        // Without a level, the length prefix is a full signed 32-bit int.
        return this.readString(BitLevel.Bit32);
    }

    // The length is written in as many bytes as the level names
    @Override
    public String readString(BitLevel level) {
        byte[] data = new byte[this.checkLength(this.readNumber(level))];
        this.buf.readBytes(data);
        return new String(data, StandardCharsets.UTF_8);
    }

    private int checkLength(int length) {
        // Rejects negative lengths, which a Bit32 prefix can carry, and any length beyond the
        // bytes left: with 10 readable bytes, a length of 12 throws before any allocation.
        if (length < 0 || length > this.buf.readableBytes()) {
            throw new IndexOutOfBoundsException("Invalid length: " + length);
        }
        return length;
    }

    public int readNumber(BitLevel level) {
        switch (level) {
            case Bit8:
                // Bit8, Bit16 and Bit24 are read unsigned; Bit32 and any other level fall to the
                // default and read a signed int.
                return this.buf.readUnsignedByte();
            case Bit16:
                return this.buf.readUnsignedShort();
            case Bit24:
                return this.buf.readUnsignedMedium();
            default:
                return this.buf.readInt();
        }
    }

    @Override
    public UUID readUUID() {
        // The most significant half comes first, then the least, matching the order of the UUID
        // constructor's arguments.
        return new UUID(this.buf.readLong(), this.buf.readLong());
    }

    @Override
    public NBTTagCompound readNBTData() {
        // A leading false marks an absent compound and gives null without reading further.
        if (!this.buf.readBoolean()) {
            return null;
        }
        try {
            return CompressedStreamTools.read(new ByteBufInputStream(this.buf));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    // the entry registered under the name that was written, or null
    @Override
    public <T> T readForgeRegistryEntry(RegistryNamespaced<ResourceLocation, T> registry) {
        // The name is read with a 16-bit length prefix and parsed as a resource location before
        // the registry lookup.
        return registry.func_82594_a(new ResourceLocation(this.readString(BitLevel.Bit16)));
    }

    // A block of bytes written with OutputBuffer.writeBytes
    public ByteBuf getSubBuffer() {
        // The length is a plain 32-bit int; the bytes are copied into a new array, so the returned
        // buffer does not share memory with this one.
        byte[] data = new byte[this.checkLength(this.buf.readInt())];
        this.buf.readBytes(data);
        return Unpooled.wrappedBuffer(data);
    }
}
