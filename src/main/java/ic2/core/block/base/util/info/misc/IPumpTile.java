/*
 * Lets a tile report its pump charge and the most it holds.
 */
package ic2.core.block.base.util.info.misc;

public interface IPumpTile {
    int getPumpCharge();

    int getMaxPumpCharge();
}
