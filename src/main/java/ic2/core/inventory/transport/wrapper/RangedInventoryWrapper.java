/*
 * Presents a chosen subset of another inventory's slots as a compact inventory numbered from 0.
 * Each local index is looked up in the slots array before the call goes to the wrapped inventory,
 * so for slots {3, 7}, local slot 1 reads and writes real slot 7. Optional per-slot filters decide
 * canInsert, and local slots without a filter accept any stack.
 */
package ic2.core.inventory.transport.wrapper;

import ic2.core.inventory.base.IHasInventory;
import ic2.core.inventory.filters.IFilter;

import net.minecraft.item.ItemStack;

public class RangedInventoryWrapper implements IHasInventory
{
    IHasInventory inv;
    /**
     * Local index to real slot index; its length is the wrapper's slot count.
     */
    int[] slots;
    IFilter[] filter;
    
    public RangedInventoryWrapper(IHasInventory inv, int... slots)
    {
        this.inv = inv;
        this.slots = slots;
    }
    
    /**
     * Filters are matched to local slots by position. The array may be shorter than the slot list,
     * and the local slots beyond it accept anything.
     */
    public RangedInventoryWrapper addFilters(IFilter... filter)
    {
        this.filter = filter;
        return this;
    }
    
    public RangedInventoryWrapper setFilters(IFilter filter)
    {
        // Gives every local slot the same filter, sizing the array from the slots passed to the
        // constructor.
        this.filter = new IFilter[this.slots.length];
        for (int i = 0; i < this.filter.length; i++)
            this.filter[i] = filter;
        return this;
    }
    
    @Override
    public void setStackInSlot(int slot, ItemStack stack) 
    {
        inv.setStackInSlot(this.slots[slot], stack);
    }

    @Override
    public ItemStack getStackInSlot(int slot) 
    {
        return inv.getStackInSlot(this.slots[slot]);
    }

    @Override
    public int getSlotCount() 
    {
        return slots.length;
    }

    @Override
    public int getMaxStackSize(int slot) 
    {
        return inv.getMaxStackSize(this.slots[slot]);
    }

    @Override
    public boolean canInsert(int slot, ItemStack input) 
    {
        // A missing filter array, an index past its end or a null entry all count as no filter.
        if (this.filter == null || this.filter.length <= slot || this.filter[slot] == null)
            return true;
        return this.filter[slot].matches(input);
    }

}
