/*
 * Holds a long counter next to the start value that reset() restores, with plain long arithmetic
 * that wraps on overflow and no network sync.
 */
package ic2.core.util.math;

public class LongCounter {

    long startValue;
    long counter;


    public LongCounter() {
        this(0);
    }

    public LongCounter(long start) {
        startValue = start;
        counter = start;
    }

    public void increase() {
        increase(1);
    }

    public void increase(long value) {
        counter += value;
    }

    public void decrease() {
        decrease(1);
    }

    public void decrease(long value) {
        counter -= value;
    }

    /**
     * Only the counter changes; the start value stays until setStartValue is called.
     */
    public void reset() {
        counter = startValue;
    }

    public long getValue() {
        return counter;
    }

    public long getStartValue() {
        return startValue;
    }

    public void setStartValue(long value) {
        startValue = value;
    }
}
