/*
 * Exposes the energy-net number format of Ic2Formatters under this class.
 */
package ic2.core.util.events;

import ic2.core.platform.registry.Ic2Formatters;

import java.text.DecimalFormat;

public class ElectricToolTipManager {
    public static final DecimalFormat format = Ic2Formatters.enetFormat;
}
