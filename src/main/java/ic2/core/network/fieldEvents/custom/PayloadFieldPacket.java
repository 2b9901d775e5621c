/*
 * Bundles three arrays of strings, ints and booleans into one network field payload. A sender
 * sizes the arrays through the three-argument constructor and fills slots with the add methods.
 * write then sends each array as a one-byte count followed by its entries, in the order strings,
 * numbers, flags. read rebuilds the arrays in that same order, and the get methods read them back
 * by slot.
 */
package ic2.core.network.fieldEvents.custom;

import ic2.api.classic.network.INetworkFieldData;
import ic2.api.classic.network.adv.IInputBuffer;
import ic2.api.classic.network.adv.IOutputBuffer;

public class PayloadFieldPacket implements INetworkFieldData {

    public String[] strings;
    public int[] numbers;
    public boolean[] flags;

    public PayloadFieldPacket() {}

    /**
     * Slots start as null, 0 and false. The add methods and getters index straight into these
     * arrays, so a slot outside the size given here throws ArrayIndexOutOfBoundsException.
     */
    public PayloadFieldPacket(int text, int number, int flag) {
        this.strings = new String[text];
        this.numbers = new int[number];
        this.flags = new boolean[flag];
    }

    public void addString(int slot, String text) {
        strings[slot] = text;
    }

    public void addFlag(int slot, boolean flag) {
        flags[slot] = flag;
    }

    public void addNumber(int slot, int number) {
        numbers[slot] = number;
    }

    @Override
    public void read(IInputBuffer buffer) {
        int length = (int) buffer.readByte();
        strings = new String[length];
        for (int i = 0; i < length; i++)
            strings[i] = buffer.readString();

        length = (int) buffer.readByte();
        numbers = new int[length];
        for (int i = 0; i < length; i++)
            numbers[i] = buffer.readInt();

        length = (int) buffer.readByte();
        flags = new boolean[length];
        for (int i = 0; i < length; i++)
            flags[i] = buffer.readBoolean();
    }

    @Override
    public void write(IOutputBuffer buffer) {
        buffer.writeByte((byte) strings.length);
        for (int i = 0; i < strings.length; i++)
            buffer.writeString(strings[i]);

        buffer.writeByte((byte) numbers.length);
        for (int i = 0; i < numbers.length; i++)
            buffer.writeInt(numbers[i]);

        buffer.writeByte((byte) flags.length);
        for (int i = 0; i < flags.length; i++)
            buffer.writeBoolean(flags[i]);
    }

    public boolean getFlag(int slot) {
        return flags[slot];
    }

    public int getNumber(int slot) {
        return numbers[slot];
    }

    public String getString(int slot) {
        return strings[slot];
    }

    /**
     * type 0 gives the string count, 1 the number count and 2 the flag count; any other value
     * gives 0.
     */
    public int getSize(int type) {
        switch (type) {
        case 0:
            return strings.length;
        case 1:
            return numbers.length;
        case 2:
            return flags.length;
        }
        return 0;
    }

}
