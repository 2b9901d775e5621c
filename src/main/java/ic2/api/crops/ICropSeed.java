/*
 * Reads and writes a seed stack's crop card, its growth, gain and resistance stats, and its scan
 * value; each getter has a matching setter that takes the same stack.
 */
package ic2.api.crops;

import net.minecraft.item.ItemStack;

public interface ICropSeed {
    CropCard getCropFromStack(ItemStack stack);

    int getGrowthFromStack(ItemStack stack);

    int getGainFromStack(ItemStack stack);

    int getResistanceFromStack(ItemStack stack);

    void setCropFromStack(ItemStack stack, CropCard crop);

    void setGrowthFromStack(ItemStack stack, int value);

    void setGainFromStack(ItemStack stack, int value);

    void setResistanceFromStack(ItemStack stack, int value);

    void setScannedFromStack(ItemStack stack, int value);

    int getScannedFromStack(ItemStack stack);
}
