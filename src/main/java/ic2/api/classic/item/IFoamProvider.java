/*
 * An item holding foam: it reports its free room and takes a fill amount.
 */
package ic2.api.classic.item;

import net.minecraft.item.ItemStack;

public interface IFoamProvider {
    void fillFoam(ItemStack stack, int amount);

    int getFreeRoom(ItemStack stack);
}
