/*
 * Lets an installed item stack reconfigure an inventory handler, and report whether its effect
 * covers the block or a slot.
 */
package ic2.core.inventory.management;

import net.minecraft.item.ItemStack;

public interface IInventoryModifier {
    void onInstalling(ItemStack stack, IHasHandler.IInventoryHandler handler);

    EffectType getType(ItemStack stack);

    public static enum EffectType {
        Block, Slot;
    }
}
