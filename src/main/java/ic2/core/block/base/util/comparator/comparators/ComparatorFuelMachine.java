/*
 * Comparator mode that reads a fuel machine's fuel as a fraction of its maximum, under the ID
 * Fuel.
 */
package ic2.core.block.base.util.comparator.comparators;

import ic2.api.classic.tile.machine.IFuelMachine;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2InfoLang;

import net.minecraft.tileentity.TileEntity;

public class ComparatorFuelMachine extends TileComparator {

    IFuelMachine machine;

    public <T extends TileEntity & IFuelMachine> ComparatorFuelMachine(T tile) {
        super(tile);
        machine = tile;
    }

    @Override
    public String getID() {
        return "Fuel";
    }

    @Override
    public LocaleComp getName() {
        return Ic2InfoLang.compFuel;
    }

    @Override
    public void updateValue() {
        // A maximum of zero or less reads 0, and the ratio is capped at 1; 300 of 1000 fuel gives
        // 4 (from 4.5) and 76 (from 76.5).
        float max = machine.getMaxFuel();
        float value = max <= 0 ? 0 : Math.min(1F, machine.getFuel() / max);
        lastValue = (int) (15 * value);
        lastByte = (byte) (int) (255 * value);
    }
}
