package ic2.core.item.misc;

import ic2.core.util.misc.StackUtil;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class ItemFuelCan extends Item {

    public boolean hasFuel(ItemStack stack) {
        return StackUtil.getNbtData(stack).func_74762_e("fuel") > 0;
    }

    // the fuel the can holds; burning it empties the can
    public int drainFuel(ItemStack stack, boolean simulate) {
        NBTTagCompound nbt = StackUtil.getOrCreateNbtData(stack);
        int fuel = nbt.func_74762_e("fuel");
        if (!simulate) {
            nbt.func_74768_a("fuel", 0);
        }
        return fuel;
    }
}
