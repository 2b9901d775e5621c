/*
 * Lets a block expose the ComparatorManager that holds its comparator modes.
 */
package ic2.core.block.base.util.comparator;

public interface IHasComparator {
    ComparatorManager getManager();
}
