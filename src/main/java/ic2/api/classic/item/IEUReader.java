/*
 * An item that says, per stack, whether it reads EU.
 */
package ic2.api.classic.item;

import net.minecraft.item.ItemStack;

public interface IEUReader {
    boolean isEUReader(ItemStack stack);
}
