package ic2.api.classic.item;

import net.minecraft.item.ItemStack;

public interface IFuelableItem {
    boolean hasFuel(ItemStack stack);

    boolean canFill(ItemStack stack);

    // takes up to maxFuel out of the item (only tells, unless doDrain) and gives how much
    int getFuel(ItemStack stack, int maxFuel, boolean doDrain);

    // the item filled with that much fuel
    ItemStack fill(ItemStack stack, int fuel);
}
