/*
 * Comparator mode that reads the fill level of an EU storage tile, under the ID EUStorage.
 */
package ic2.core.block.base.util.comparator.comparators;

import ic2.api.classic.tile.machine.IEUStorage;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2InfoLang;

import net.minecraft.tileentity.TileEntity;

// how full the storage is
public class ComparatorEUStorage extends TileComparator {

    IEUStorage storage;

    public <T extends TileEntity & IEUStorage> ComparatorEUStorage(T tile) {
        super(tile);
        storage = tile;
    }

    @Override
    public String getID() {
        return "EUStorage";
    }

    @Override
    public LocaleComp getName() {
        return Ic2InfoLang.compEUStorage;
    }

    @Override
    public void updateValue() {
        // A maximum of zero or less reads 0, and the ratio is capped at 1; 5000 of 10000 EU gives
        // 7 and 127, while full storage gives 15 and a byte of -1.
        float max = storage.getMaxEU();
        float value = max <= 0 ? 0 : Math.min(1F, storage.getStoredEU() / max);
        lastValue = (int) (15 * value);
        lastByte = (byte) (int) (255 * value);
    }
}
