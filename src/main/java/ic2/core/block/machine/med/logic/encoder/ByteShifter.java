package ic2.core.block.machine.med.logic.encoder;

// packs small numbers into one int, the first written in the lowest bits
public class ByteShifter {
    int data;
    int position;

    public ByteShifter() {
    }

    // reads back what was written into the data, in the same order
    public ByteShifter(int data) {
        this.data = data;
    }

    public int readInt(int bits) {
        // reads unsigned; e.g. from 9, 2 bits then 3 bits give 1 then 2
        int value = (this.data >>> this.position) & ((1 << bits) - 1);
        this.position += bits;
        return value;
    }

    public void writeInteger(int value, int bits) {
        // the value is cut to its bits; reads must follow the order of the writes
        this.data |= (value & ((1 << bits) - 1)) << this.position;
        this.position += bits;
    }

    public int getEncodedData() {
        return this.data;
    }
}
