/*
 * Keeps a detached copy of another inventory's stacks so callers can edit them freely and then
 * push every slot back with applyChanges. The copy is filled either from the live inventory or
 * from an "items" NBT list, and writeToNBT saves it in the same format. Reads and writes go only
 * to the cached list until applyChanges runs. The two difference methods compare the live
 * inventory against the cache slot by slot and return copies of both sides.
 */
package ic2.core.inventory.transport.wrapper;

import ic2.core.inventory.base.IHasInventory;
import ic2.core.inventory.transport.ICachedInventory;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.NonNullList;

public class ChachedInventory implements IHasInventory, ICachedInventory
{
    /**
     * Wrapped inventory that supplies the slot count and stack limits and receives the changes in
     * applyChanges.
     */
    IHasInventory inv;
    /**
     * Cached stacks, sized by the wrapped inventory's slot count when this object is built.
     */
    NonNullList<ItemStack> array;
    
    public ChachedInventory(IHasInventory inv)
    {
        this.inv = inv;
        // Every slot starts empty, so the copy loop below only has to overwrite the slots in
        // order.
        array = NonNullList.func_191197_a(inv.getSlotCount(), ItemStack.field_190927_a);
        for (int i = 0; i < array.size(); i++)
            array.set(i, inv.getStackInSlot(i).func_77946_l());
    }
    
    public ChachedInventory(IHasInventory inv, NBTTagCompound nbt)
    {
        this.inv = inv;
        array = NonNullList.func_191197_a(inv.getSlotCount(), ItemStack.field_190927_a);
        
        // Tag type 10 is the NBT compound type, so only compound entries of "items" are read.
        NBTTagList nbttaglist = nbt.func_150295_c("items", 10);

        for (int i = 0; i < nbttaglist.func_74745_c(); ++i)
        {
            NBTTagCompound nbttagcompound = nbttaglist.func_150305_b(i);
            int j = nbttagcompound.func_74771_c("Slot");

            // Entries with out-of-range slots are skipped, and slots without an entry stay empty.
            // Slots are written as a byte, so an index above 127 comes back negative and is
            // dropped here.
            if (j >= 0 && j < inv.getSlotCount())
                array.set(j, new ItemStack(nbttagcompound));
        }
    }
    /**
     * Writes the cached stack objects themselves back to the wrapped inventory, in slot order.
     */
    @Override
    public void applyChanges() 
    {
        for (int i = 0; i < array.size(); i++)
        {
            inv.setStackInSlot(i, array.get(i));
        }
    }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) 
    {
        array.set(slot, stack);
    }

    @Override
    public ItemStack getStackInSlot(int slot) 
    {
        return array.get(slot);
    }

    @Override
    public int getSlotCount() 
    {
        return inv.getSlotCount();
    }

    @Override
    public int getMaxStackSize(int slot) 
    {
        return inv.getMaxStackSize(slot);
    }

    /**
     * The cache applies no insert filter, so every stack is accepted.
     */
    @Override
    public boolean canInsert(int slot, ItemStack input) 
    {
        return true;
    }

    /**
     * Each entry maps a slot to {live copy, cached copy}. A slot is included if it changed, or if
     * its cached stack is not empty and below its max size. For example, an unchanged slot holding
     * 10 of a 64-size item is listed, but a full stack of 64 is not.
     */
    public Map<Integer, ItemStack[]> getManualDifference() 
    {
        Map<Integer, ItemStack[]> result = new LinkedHashMap<Integer, ItemStack[]>();
        for (int i = 0; i < inv.getSlotCount(); i++)
        {
            ItemStack stack = array.get(i);
            // Changed slots, plus cached stacks that are not yet full
            if (!ItemStack.func_77989_b(inv.getStackInSlot(i), stack) ||
            		(!stack.func_190926_b() && stack.func_190916_E() < stack.func_77976_d()))
            {
                result.put(i, new ItemStack[]{inv.getStackInSlot(i).func_77946_l(), stack.func_77946_l()});
            }
        }
        return result;
    }

    /**
     * Lists only the slots where the live stack and the cached stack differ. The LinkedHashMap
     * keeps the entries in ascending slot order.
     */
    public Map<Integer, ItemStack[]> getDifferences() 
    {
        Map<Integer, ItemStack[]> result = new LinkedHashMap<Integer, ItemStack[]>();
        for (int i = 0; i < inv.getSlotCount(); i++)
        {
            if (!ItemStack.func_77989_b(inv.getStackInSlot(i), array.get(i)))
            {
                result.put(i, new ItemStack[]{inv.getStackInSlot(i).func_77946_l(), array.get(i).func_77946_l()});
            }
        }
        return result;
    }

    public NBTTagCompound writeToNBT(NBTTagCompound nbt)
    {
        NBTTagList nbttaglist = new NBTTagList();

        for (int i = 0; i < array.size(); ++i)
        {
            ItemStack itemstack = array.get(i);

            // Empty slots are skipped, which the NBT constructor reads back as empty slots.
            if (!itemstack.func_190926_b())
            {
                NBTTagCompound nbttagcompound = itemstack.func_77955_b(new NBTTagCompound());
                nbttagcompound.func_74774_a("Slot", (byte)i);
                nbttaglist.func_74742_a(nbttagcompound);
            }
        }

        nbt.func_74782_a("items", nbttaglist);
        return nbt;
    }
    
    public ChachedInventory copy() 
    {
        // The constructor first snapshots the live inventory, and the loop then overwrites every
        // slot with copies of this cache. The result therefore carries this cache's pending edits,
        // not the live contents.
        ChachedInventory inv = new ChachedInventory(this.inv);
        for (int i = 0; i < this.getSlotCount(); i++)
            inv.setStackInSlot(i, this.getStackInSlot(i).func_77946_l());
        return inv;
    }
}
