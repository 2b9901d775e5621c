/*
 * Comparator mode that reads a heat provider's heat against its maximum heat, under the ID Heat.
 */
package ic2.core.block.base.util.comparator.comparators;

import ic2.core.block.base.util.info.misc.IHeatProvider;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2InfoLang;

import net.minecraft.tileentity.TileEntity;

public class ComparatorHeat extends TileComparator {

    IHeatProvider machine;

    public <T extends TileEntity & IHeatProvider> ComparatorHeat(T tile) {
        super(tile);
        machine = tile;
    }

    @Override
    public String getID() {
        return "Heat";
    }

    @Override
    public LocaleComp getName() {
        return Ic2InfoLang.compHeat;
    }

    @Override
    public void updateValue() {
        // With max heat 10000 and heat 7500, the ratio 0.75 gives 11 (from 11.25) and 191 (from
        // 191.25); a maximum of zero or less reads 0.
        float max = machine.getMaxHeat();
        float value = max <= 0 ? 0 : Math.min(1F, machine.getHeat() / (float) max);
        lastValue = (int) (15 * value);
        lastByte = (byte) (int) (255 * value);
    }
}
