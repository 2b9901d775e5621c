/*
 * Reports a water generator's fill level as a comparator reading under the id "WaterBlocks",
 * reading stored and maximum water from the generator it was built with.
 */
package ic2.core.block.base.util.comparator.comparators;

import ic2.core.block.generator.tile.TileEntityWaterGenerator;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2InfoLang;

import net.minecraft.world.World;

public class ComparatorWaterBlocks extends BaseComparator {

    TileEntityWaterGenerator tile;

    public ComparatorWaterBlocks(TileEntityWaterGenerator water) {
        tile = water;
    }

    @Override
    public String getID() {
        return "WaterBlocks";
    }

    @Override
    public LocaleComp getName() {
        return Ic2InfoLang.compWaterGeneratorWater;
    }

    @Override
    public void updateValue() {
        // The fill ratio is capped at 1, then scaled to a 0 to 15 signal and a 0 to 255 byte; half
        // full gives 7 and 127.
        float value = tile.getWater() / tile.getMaxWater();
        if (value > 1) value = 1;
        lastValue = (int) (15 * value);
        lastByte = (byte) (int) (255 * value);
    }

    @Override
    public World getWorld() {
        return tile.func_145831_w();
    }

}
