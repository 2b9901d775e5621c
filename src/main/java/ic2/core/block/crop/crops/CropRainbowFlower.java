/*
 * Flower crop whose gain is a dye stack with a random damage value from 0 to 15, weighted away
 * from blue.
 */
package ic2.core.block.crop.crops;

import ic2.api.crops.ICropTile;
import ic2.core.IC2;

import net.minecraft.init.Items;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.ItemStack;

public class CropRainbowFlower extends CropColorFlower {
    public CropRainbowFlower() {
        super("Rainbow", "Brevik", new String[]{"Rainbow", "Flower", "Tulip"}, 92, 0);
    }

    @Override
    public ItemStack getGain(ICropTile crop) {
        int i;
        int counter = 0;
        // Rerolls a blue result up to three times
        do {
            i = IC2.random.nextInt(16);
        } while (i == EnumDyeColor.BLUE.func_176767_b() && counter++ < 3);
        return new ItemStack(Items.field_151100_aR, 1, i);
    }
}
