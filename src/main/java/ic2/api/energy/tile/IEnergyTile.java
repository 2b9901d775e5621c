/*
 * An empty base type; each of the other energy tile interfaces shown extends it, directly or
 * through another.
 */
package ic2.api.energy.tile;

public interface IEnergyTile {
}
