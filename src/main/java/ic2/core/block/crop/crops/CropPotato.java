/*
 * Potato food crop that sometimes swaps its normal gain for another item.
 */
package ic2.core.block.crop.crops;

import ic2.api.crops.ICropTile;
import ic2.core.IC2;

import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;

public class CropPotato extends CropSeedFood {
    public CropPotato() {
        super("Potato", "Yellow", 51, new ItemStack(Items.field_151174_bG));
    }

    @Override
    public ItemStack getGain(ICropTile crop) {
        // One chance in 50, 2%, of the other item; otherwise the base card's gain.
        if (IC2.random.nextInt(50) == 0)
            return new ItemStack(Items.field_151170_bI);
        return super.getGain(crop);
    }
}
