/*
 * Keeps a can's fuel as an int under the NBT key "fuel", and a can counts as empty at zero or
 * below. fill writes a fresh amount, getFuel hands out part of it, and drainFuel takes all of it.
 */
package ic2.core.item.misc;

import ic2.api.classic.item.IFuelableItem;
import ic2.core.util.misc.StackUtil;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

// a can of fuel: the canner fills an empty one, a boiler or a furnace burns it
public class ItemFuelCan extends Item implements IFuelableItem {

    public ItemFuelCan() {
        this.func_77625_d(1);
    }

    @Override
    public boolean hasFuel(ItemStack stack) {
        return StackUtil.getNbtData(stack).func_74762_e("fuel") > 0;
    }

    @Override
    public boolean canFill(ItemStack stack) {
        // Only an empty can is fillable, so a partly drained can cannot be topped up.
        return !this.hasFuel(stack);
    }

    @Override
    public ItemStack fill(ItemStack stack, int fuel) {
        ItemStack filled = StackUtil.copyWithSize(stack, 1);
        StackUtil.getOrCreateNbtData(filled).func_74768_a("fuel", fuel);
        return filled;
    }

    @Override
    public int getFuel(ItemStack stack, int maxFuel, boolean doDrain) {
        NBTTagCompound nbt = StackUtil.getOrCreateNbtData(stack);
        // Gives at most maxFuel: with 500 stored and maxFuel 200 it returns 200 and, when
        // draining, leaves 300.
        int fuel = Math.min(maxFuel, nbt.func_74762_e("fuel"));
        if (doDrain) {
            nbt.func_74768_a("fuel", nbt.func_74762_e("fuel") - fuel);
        }
        return fuel;
    }

    // the fuel the can holds; burning it empties the can
    public int drainFuel(ItemStack stack, boolean simulate) {
        NBTTagCompound nbt = StackUtil.getOrCreateNbtData(stack);
        int fuel = nbt.func_74762_e("fuel");
        if (!simulate) {
            // Sets the can to zero rather than subtracting, since the whole amount is returned.
            nbt.func_74768_a("fuel", 0);
        }
        return fuel;
    }
}
