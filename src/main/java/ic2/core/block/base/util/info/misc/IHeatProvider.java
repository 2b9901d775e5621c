/*
 * Lets a tile report its current heat and its maximum heat.
 */
package ic2.core.block.base.util.info.misc;

public interface IHeatProvider {
    int getHeat();

    int getMaxHeat();
}
