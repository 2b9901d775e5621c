/*
 * Comparator mode that reads a machine's progress as a fraction of its maximum, under the ID
 * Progress.
 */
package ic2.core.block.base.util.comparator.comparators;

import ic2.api.classic.tile.machine.IProgressMachine;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2InfoLang;

import net.minecraft.tileentity.TileEntity;

public class ComparatorProgress extends TileComparator {

    IProgressMachine machine;

    public <T extends TileEntity & IProgressMachine> ComparatorProgress(T tile) {
        super(tile);
        machine = tile;
    }

    @Override
    public String getID() {
        return "Progress";
    }

    @Override
    public LocaleComp getName() {
        return Ic2InfoLang.compProgress;
    }

    @Override
    public void updateValue() {
        // Progress 100 of 400 gives 0.25, and so 3 (from 3.75) and 63 (from 63.75); the ratio is
        // capped at 1, and a maximum of zero or less reads 0.
        float max = machine.getMaxProgress();
        float value = max <= 0 ? 0 : Math.min(1F, machine.getProgress() / max);
        lastValue = (int) (15 * value);
        lastByte = (byte) (int) (255 * value);
    }
}
