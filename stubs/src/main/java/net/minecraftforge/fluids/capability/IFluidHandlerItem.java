// Stands in for Forge's IFluidHandlerItem: a fluid holder that is an item stack.
package net.minecraftforge.fluids.capability;

import net.minecraft.item.ItemStack;

public interface IFluidHandlerItem extends IFluidHandler {

    ItemStack getContainer();
}
