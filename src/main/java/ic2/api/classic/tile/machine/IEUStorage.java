/*
 * A block's stored EU and its maximum, both as ints.
 */
package ic2.api.classic.tile.machine;

public interface IEUStorage {
    int getStoredEU();

    int getMaxEU();
}
