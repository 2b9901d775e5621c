/*
 * Lets an item decide whether a given stack counts as a wrench.
 */
package ic2.core.block.base.util.info.misc;

import net.minecraft.item.ItemStack;

public interface IWrench {
    boolean isWrench(ItemStack stack);
}
