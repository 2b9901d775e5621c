/*
 * Small int helpers that box varargs into a list and build ranges.
 */
package ic2.core.util.math;

import java.util.ArrayList;
import java.util.List;

public class MathUtil {

    public static List<Integer> fromIntToInteger(int... values) {
        List<Integer> list = new ArrayList<>(values.length);
        for (int value : values) {
            list.add(value);
        }
        return list;
    }

    public static int[] fromTo(int start, int end) {
        // End is exclusive, so fromTo(3, 6) gives 3, 4, 5, and equal bounds give an empty array.
        int[] result = new int[end - start];
        for (int i = 0; i < result.length; i++) {
            result[i] = start + i;
        }
        return result;
    }
}
