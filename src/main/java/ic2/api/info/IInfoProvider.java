/*
 * Answers an item stack's energy value and its fuel value; the fuel lookup also takes a lava flag.
 */
package ic2.api.info;

import net.minecraft.item.ItemStack;

public interface IInfoProvider {
    double getEnergyValue(ItemStack stack);

    int getFuelValue(ItemStack stack, boolean allowLava);
}
