package ic2.api.classic.item;

import net.minecraft.item.ItemStack;

public interface IFuelableItem {
    boolean hasFuel(ItemStack stack);

    boolean canFill(ItemStack stack);

    // the item filled with that much fuel
    ItemStack fill(ItemStack stack, int fuel);
}
