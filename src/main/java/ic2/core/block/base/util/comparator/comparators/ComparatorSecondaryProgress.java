/*
 * Comparator mode that reads a machine's secondary progress against its secondary maximum, under
 * the ID SecondaryProgress, in the same way the Progress mode reads main progress.
 */
package ic2.core.block.base.util.comparator.comparators;

import ic2.api.classic.tile.machine.ISecondaryProgressMachine;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2InfoLang;

import net.minecraft.tileentity.TileEntity;

public class ComparatorSecondaryProgress extends TileComparator {

    ISecondaryProgressMachine machine;

    public <T extends TileEntity & ISecondaryProgressMachine> ComparatorSecondaryProgress(T tile) {
        super(tile);
        machine = tile;
    }

    @Override
    public String getID() {
        return "SecondaryProgress";
    }

    @Override
    public LocaleComp getName() {
        return Ic2InfoLang.compSecondaryProgress;
    }

    @Override
    public void updateValue() {
        // Secondary progress at or above its maximum gives 15 and a byte of -1, since 255 wraps in
        // a signed byte; a maximum of zero or less reads 0.
        float max = machine.getMaxSecondaryProgress();
        float value = max <= 0 ? 0 : Math.min(1F, machine.getSecondaryProgress() / max);
        lastValue = (int) (15 * value);
        lastByte = (byte) (int) (255 * value);
    }
}
