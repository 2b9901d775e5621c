/*
 * Contract for objects that supply a list of item stacks as drops.
 */
package ic2.core.util.obj;

import java.util.List;

import net.minecraft.item.ItemStack;

public interface IItemContainer {
    List<ItemStack> getDrops();
}
