package ic2.core.platform.config.components.checker;

import ic2.core.platform.config.components.IConfigChecker;

public class RangeChecker implements IConfigChecker {

    int min;
    int max;

    public RangeChecker(int min, int max) {
        this.min = min;
        this.max = max;
    }

    /**
     * A one sided range: the limit is the maximum if isMax, else the minimum
     */
    public RangeChecker(int limit, boolean isMax) {
        this(isMax ? Integer.MIN_VALUE : limit, isMax ? limit : Integer.MAX_VALUE);
    }

    @Override
    public Object validateResult(Object result) {
        // Clamps into [min, max]: with 1 and 10, 15 becomes 10 and -3 becomes 1. The result must
        // be an Integer. If min exceeds max, min always wins.
        return Math.max(this.min, Math.min(this.max, (Integer) result));
    }
}
