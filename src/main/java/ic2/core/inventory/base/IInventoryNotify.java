/*
 * Callback telling a listener which slot of which inventory changed.
 */
package ic2.core.inventory.base;

public interface IInventoryNotify {
    void onSlotChanged(IHasInventory hasInventory, int slot);
}
