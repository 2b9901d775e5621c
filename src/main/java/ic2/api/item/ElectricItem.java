/*
 * Holds the shared IElectricItemManager in one static field that all callers reach.
 */
package ic2.api.item;

public final class ElectricItem {
    public static IElectricItemManager manager;
}
