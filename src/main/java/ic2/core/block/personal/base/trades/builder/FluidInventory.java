/*
 * Holds one fluid per slot and mirrors each one into a display list as an icon item, so the fluids
 * can be shown through the IHasInventory item interface. setFluid and updateSlot keep the two
 * arrays in step. setStackInSlot writes only the display list and leaves fluidArray as it was.
 */
package ic2.core.block.personal.base.trades.builder;

import ic2.core.inventory.base.IHasInventory;
import ic2.core.item.misc.ItemDisplayIcon;
import ic2.core.platform.registry.Ic2Items;

import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraftforge.fluids.FluidStack;

public class FluidInventory implements IHasInventory {

    int count;
    FluidStack[] fluidArray;
    NonNullList<ItemStack> display;

    public FluidInventory(int size) {
        this.count = size;
        this.fluidArray = new FluidStack[size];
        this.display = NonNullList.func_191197_a(size, ItemStack.field_190927_a);;
    }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        this.display.set(slot, stack);
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return this.display.get(slot);
    }

    @Override
    public int getSlotCount() {
        return this.count;
    }

    @Override
    public int getMaxStackSize(int slot) {
        // Each display slot reports a limit of one item.
        return 1;
    }

    public FluidStack getFluid(int slot) {
        return this.fluidArray[slot];
    }    
    
    public boolean hasFluid(int slot) {
        return this.fluidArray[slot] != null;
    }
    
    /**
     * A non-null fluid gets a fresh icon from Ic2Items.fluidDisplay, tagged through
     * ItemDisplayIcon.setFluidStack. Null resets the display slot to field_190927_a. The slot must
     * be below the size given to the constructor.
     */
    public void setFluid(int slot, FluidStack fluid) {
        this.fluidArray[slot] = fluid;
        if (fluid != null) {
            ItemStack newItem = Ic2Items.fluidDisplay.func_77946_l();
            ItemDisplayIcon.setFluidStack(newItem, fluid);
            this.display.set(slot, newItem);
        } else {
            this.display.set(slot, ItemStack.field_190927_a);
        }
    }    
    
    /**
     * Rebuilds the icon from the stored fluid, so a change made directly to the FluidStack in
     * fluidArray becomes visible in the display list.
     */
    public void updateSlot(int slot) {
        if (this.fluidArray[slot] != null) {
            ItemStack newItem = Ic2Items.fluidDisplay.func_77946_l();
            ItemDisplayIcon.setFluidStack(newItem, this.fluidArray[slot]);
            this.display.set(slot, newItem);
        } else {
            this.display.set(slot, ItemStack.field_190927_a);
        }        
    }
    
    /**
     * Resets both arrays over all count slots, so display and fluid state stay in step.
     */
    public void clear() {
        for(int i = 0; i < this.count; ++i) {
            this.display.set(i, ItemStack.field_190927_a);
            this.fluidArray[i] = null;
        }
    }

    /**
     * Accepts any item; nothing here ties the item to fluidArray.
     */
    @Override
    public boolean canInsert(int slot, ItemStack item) {
        return true;
    }
}
