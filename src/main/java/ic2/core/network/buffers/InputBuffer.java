package ic2.core.network.buffers;

import java.nio.charset.StandardCharsets;

import io.netty.buffer.ByteBuf;

public class InputBuffer {

    ByteBuf buf;

    public InputBuffer(ByteBuf buf) {
        this.buf = buf;
    }

    public boolean readBoolean() {
        return this.buf.readBoolean();
    }

    public int readInt() {
        return this.buf.readInt();
    }

    public float readFloat() {
        return this.buf.readFloat();
    }

    public String readString() {
        byte[] data = new byte[this.buf.readInt()];
        this.buf.readBytes(data);
        return new String(data, StandardCharsets.UTF_8);
    }
}
