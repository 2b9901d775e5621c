/*
 * Seed data made of a crop card, its size, three stats and a stack size. The second constructor
 * copies those six fields from any existing BaseSeed.
 */
package ic2.api.classic.crops;

import ic2.api.crops.BaseSeed;
import ic2.api.crops.CropCard;

public class ClassicBaseSeed extends BaseSeed {
    public ClassicBaseSeed(CropCard crop, int size, int statGrowth, int statGain, int statResistance, int stackSize) {
        super(crop, size, statGrowth, statGain, statResistance, stackSize);
    }

    public ClassicBaseSeed(BaseSeed seed) {
        super(seed.crop, seed.size, seed.statGrowth, seed.statGain, seed.statResistance, seed.stackSize);
    }
}
