/*
 * Lets an item say whether a given stack may go into a toolbox.
 */
package ic2.api.item;

import net.minecraft.item.ItemStack;

public interface IBoxable {
    boolean canBeStoredInToolbox(ItemStack stack);
}
