/*
 * Comparator mode that reads a machine's speed against its maximum speed, under the ID Speed.
 */
package ic2.core.block.base.util.comparator.comparators;

import ic2.api.classic.tile.machine.ISpeedMachine;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2InfoLang;

import net.minecraft.tileentity.TileEntity;

public class ComparatorSpeed extends TileComparator {

    ISpeedMachine machine;

    public <T extends TileEntity & ISpeedMachine> ComparatorSpeed(T tile) {
        super(tile);
        machine = tile;
    }

    @Override
    public String getID() {
        return "Speed";
    }

    @Override
    public LocaleComp getName() {
        return Ic2InfoLang.compSpeed;
    }

    @Override
    public void updateValue() {
        // Speed 50 of 100 reads 7 and 127, and speed 0 reads 0; a maximum of zero or less also
        // reads 0.
        float max = machine.getMaxSpeed();
        float value = max <= 0 ? 0 : Math.min(1F, machine.getSpeed() / (float) max);
        lastValue = (int) (15 * value);
        lastByte = (byte) (int) (255 * value);
    }
}
