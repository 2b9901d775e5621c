package ic2.core.platform.config.components.checker;

import ic2.core.platform.config.components.IConfigChecker;

public class RangeCheckerFloat implements IConfigChecker {

    float min;
    float max;

    public RangeCheckerFloat(float min, float max) {
        this.min = min;
        this.max = max;
    }

    /**
     * A one sided range: the limit is the maximum if isMax, else the minimum
     */
    public RangeCheckerFloat(float limit, boolean isMax) {
        // -Float.MAX_VALUE is the lowest finite float, whereas Float.MIN_VALUE is the smallest
        // positive one.
        this(isMax ? -Float.MAX_VALUE : limit, isMax ? limit : Float.MAX_VALUE);
    }

    @Override
    public Object validateResult(Object result) {
        // NaN passes through unclamped, since Math.min and Math.max both return NaN for it.
        return Math.max(this.min, Math.min(this.max, (Float) result));
    }
}
