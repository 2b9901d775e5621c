package ic2.api.classic.item;

import net.minecraft.item.ItemStack;

public interface IFuelableItem {
    boolean hasFuel(ItemStack stack);
}
