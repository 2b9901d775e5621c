/*
 * Shared base for comparator modes: getValue returns the reading that the subclass last stored in
 * updateValue.
 */
package ic2.core.block.base.util.comparator.comparators;

import ic2.core.block.base.util.comparator.IComparator;

public abstract class BaseComparator implements IComparator {

    // 0-15 for the comparator, 0-255 for finer readers
    protected int lastValue;
    protected byte lastByte;

    @Override
    public int getValue() {
        return this.lastValue;
    }
}
