/*
 * Keeps an int counter together with the start value that reset() returns it to, and syncs both
 * over the network through INetworkFieldData. increase and decrease use plain int arithmetic and
 * wrap on overflow, and setIfHigher and setIfLower only ever move the counter toward the given
 * number.
 */
package ic2.core.util.math;

import ic2.api.classic.network.INetworkFieldData;
import ic2.api.classic.network.adv.IInputBuffer;
import ic2.api.classic.network.adv.IOutputBuffer;

public class IntCounter implements INetworkFieldData {

    int startValue;
    int counter;

    public IntCounter() {
        this(0);
    }

    public IntCounter(int start) {
        startValue = start;
        counter = start;
    }

    /**
     * Steps by one; the overload below accepts negative or zero steps unchanged.
     */
    public void increase() {
        increase(1);
    }

    public void increase(int value) {
        counter += value;
    }

    public void decrease() {
        decrease(1);
    }

    public void decrease(int value) {
        counter -= value;
    }

    /**
     * Restores the start value without touching it, so setStartValue affects only later resets.
     */
    public void reset() {
        counter = startValue;
    }

    public int getValue() {
        return counter;
    }

    public int getStartValue() {
        return startValue;
    }

    public void setValue(int value) {
        counter = value;
    }

    public void setStartValue(int value) {
        startValue = value;
    }

    /**
     * Keeps a running maximum: with counter 5, setIfHigher(3) leaves 5 and setIfHigher(9) makes it
     * 9.
     */
    public void setIfHigher(int number) {
        if (number > counter) counter = number;
    }

    public void setIfLower(int number) {
        if (number < counter) counter = number;
    }

    @Override
    public void read(IInputBuffer buffer) {
        // Reads in the same order write() emits, start value then counter, so the two must stay in
        // step.
        startValue = buffer.readInt();
        counter = buffer.readInt();
    }

    @Override
    public void write(IOutputBuffer buffer) {
        buffer.writeInt(startValue);
        buffer.writeInt(counter);
    }

}
