/*
 * Lets a tile report its energy usage as a single int value.
 */
package ic2.core.block.base.util.info.misc;

public interface IEnergyUser {
    int getEnergyUsage();
}
