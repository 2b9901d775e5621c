/*
 * Reports a slot count and converts an id to a real slot.
 */
package ic2.core.inventory.management;

public interface IModularSlot {

    int getSlotCount();

    int getRealSlot(int id);
}
