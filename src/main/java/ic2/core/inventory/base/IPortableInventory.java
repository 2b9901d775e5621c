/*
 * GUI inventory whose contents belong to the item stack from getInventoryStack.
 */
package ic2.core.inventory.base;

import net.minecraft.item.ItemStack;

public interface IPortableInventory extends IHasGui, IHasInventory {
    public ItemStack getInventoryStack();
}
