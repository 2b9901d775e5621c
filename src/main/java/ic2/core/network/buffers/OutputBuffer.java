package ic2.core.network.buffers;

import java.nio.charset.StandardCharsets;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

public class OutputBuffer {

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

    public void writeBoolean(boolean value) {
        this.buf.writeBoolean(value);
    }

    public void writeInt(int value) {
        this.buf.writeInt(value);
    }

    public void writeFloat(float value) {
        this.buf.writeFloat(value);
    }

    public void writeString(String value) {
        byte[] data = value.getBytes(StandardCharsets.UTF_8);
        this.buf.writeInt(data.length);
        this.buf.writeBytes(data);
    }
}
