/*
 * Shared DecimalFormat patterns for number display, ranging from optional decimals to thousands
 * grouping and zero padding.
 */
package ic2.core.platform.registry;

import java.text.DecimalFormat;

public class Ic2Formatters {

    public static final DecimalFormat stackFormat = new DecimalFormat("#.##");
    public static final DecimalFormat floatFormat = new DecimalFormat("#.#");
    public static final DecimalFormat bigFormat = new DecimalFormat("###,###");
    public static final DecimalFormat enetFormat = new DecimalFormat("#.####");
    /**
     * Pads to at least two digits: 5 formats as "05", while 123 stays "123".
     */
    public static final DecimalFormat timeFormat = new DecimalFormat("00");

}
