/*
 * Holds a fixed number of item slots with an adjustable stack limit and saves them to and loads
 * them from a tag list under "Items", each entry carrying its "Slot" index. Copy and inject move
 * stacks between this inventory and a range of another, so a sub-range can be taken out, edited,
 * and written back.
 */
package ic2.core.block.personal.base.misc;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.MathHelper;

public class PersonalInventory implements IPersonalInventory {
	
	/** Inventory */
	NonNullList<ItemStack> inv;
	/**
	 * Slot count fixed at construction; every loop here is bounded by it.
	 */
	int slots;
	int stacksize = 64;
	
	public PersonalInventory(int size) {
		slots = size;
		inv = NonNullList.<ItemStack>func_191197_a(size, ItemStack.field_190927_a);
	}
	
	public void setMaxStackSize(int stacksize)
	{
		// Limited to 1..64, so setMaxStackSize(100) gives 64 and 0 gives 1.
		this.stacksize = MathHelper.func_76125_a(stacksize, 1, 64);
	}
	
	public void setStackInSlot(int slot, ItemStack stack) {
		inv.set(slot, stack);
	}
	
	public ItemStack getStackInSlot(int slot) {
		return inv.get(slot);
	}
	
	@Override
	public int getSlotCount() {
		return slots;
	}
	
	public boolean canInsert(int slot, ItemStack stack)
	{
		return true;
	}
	
	@Override
	public int getMaxStackSize(int slot) {
		return stacksize;
	}
	
	public void readFromNBT(NBTTagCompound tag) {
		
		NBTTagList items = tag.func_150295_c("Items", 10);
		// Rebuilt with all slots empty first, so any slot missing from the tag ends up empty
		// rather than keeping its old stack.
		inv = NonNullList.<ItemStack>func_191197_a(slots, ItemStack.field_190927_a);
		
		for (int i = 0; i < items.func_74745_c(); ++i)
		{
			NBTTagCompound item = items.func_150305_b(i);
			int slot = item.func_74762_e("Slot");
			
            // Entries whose index falls outside 0..slots-1 are dropped.
            if (slot >= 0 && slot < slots)
            	inv.set(slot, new ItemStack(item));
		}
	}
	
    public void writeToNBT(NBTTagCompound tag) {
    	
    	NBTTagList items = new NBTTagList();
    	
        // Every slot is written, empty ones included, each tagged with its index so readFromNBT
        // can place it.
        for (int i = 0; i < slots; ++i) {
        	
            NBTTagCompound item = new NBTTagCompound();
            inv.get(i).func_77955_b(item);
            item.func_74768_a("Slot", i);
            items.func_74742_a(item);
        }
        
        tag.func_74782_a("Items", items);
    }
    
	public void clear()
	{
		for (int i=0;i<slots;i++)
			inv.set(i, ItemStack.field_190927_a);
	}
	
	public void clear(int before, int after)
	{
		// Clears from before up to, but not including, after or the slot count, whichever is
		// lower; clear(2, 5) on nine slots empties 2, 3 and 4.
		for (int i=before;i<slots&&i<after;i++)
			inv.set(i, ItemStack.field_190927_a);
	}
	
	public PersonalInventory copy()
	{
		PersonalInventory pers = new PersonalInventory(slots);
		pers.copy(this, 0, slots);
		return pers;
	}
	
	public PersonalInventory copy(int from, int to) {
		// The new inventory has to-from slots; copy(3, 7) gives four slots holding source slots 3
		// to 6.
		PersonalInventory pers = new PersonalInventory(to-from);
		pers.copy(this, from, to);
		return pers;
	}
	
	public void copy(IPersonalInventory inv, int from, int to) {
		// Target slot i takes source slot from+i, stopping at this inventory's size, at to, or at
		// the source's size, whichever comes first; stacks are stored as copies.
		for (int i=0;i<slots&&from+i<to&&from+i<inv.getSlotCount();i++)
			this.inv.set(i, inv.getStackInSlot(from+i).func_77946_l());
	}
	
	public void inject(IPersonalInventory inv, int from, int to) {
		// Mirror of copy: this inventory's slot i is written into the other inventory's slot
		// from+i, under the same three limits.
		for (int i=0;i<slots&&from+i<to&&from+i<inv.getSlotCount();i++)
			inv.setStackInSlot(from+i, this.inv.get(i).func_77946_l());
	}
	
	public boolean isInvEmpty()
	{
		for (int i=0;i<slots;i++)
			if (!inv.get(i).func_190926_b()) return false;
		return true;
	}
}
