/*
 * Slot access used by GUI containers: reading and writing by index, slot count, per-slot stack
 * limit and an insert check.
 */
package ic2.core.inventory.base;

import net.minecraft.item.ItemStack;

public interface IHasInventory {
    public void setStackInSlot(int i, ItemStack itemStack);

    public ItemStack getStackInSlot(int i);

    public int getSlotCount();

    public int getMaxStackSize(int i);

    public boolean canInsert(int i, ItemStack itemStack);
}
