// Stands in for FML's IFuelHandler: burn times for items the furnace does not know.
package net.minecraftforge.fml.common;

import net.minecraft.item.ItemStack;

public interface IFuelHandler {

    int getBurnTime(ItemStack fuel);
}
