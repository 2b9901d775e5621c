/*
 * Info line, always shown, that gives a machine's fuel as a whole percentage of its maximum.
 */
package ic2.core.block.base.util.info;

import ic2.api.classic.tile.IInfoTile;
import ic2.api.classic.tile.machine.IFuelMachine;
import ic2.core.platform.lang.storage.Ic2InfoLang;

import net.minecraft.entity.player.EntityPlayer;

public class FuelMachineInfo implements IInfoTile.InfoComponent {

    IFuelMachine machine;

    public FuelMachineInfo(IFuelMachine tile) {
        machine = tile;
    }

    @Override
    public boolean canShow(EntityPlayer player) {
        return true;
    }

    @Override
    public String getDisplayText(EntityPlayer player) {
        float max = machine.getMaxFuel();
        // The percentage is truncated and capped at 100; 250 of 1000 fuel shows 25%, and a maximum
        // of zero or less shows 0%.
        int percent = max <= 0 ? 0 : (int) Math.min(100F, machine.getFuel() * 100F / max);
        return Ic2InfoLang.compFuel.getLocalized() + ": " + percent + "%";
    }

    @Override
    public IInfoTile.InfoType getType() {
        return IInfoTile.InfoType.Custom;
    }
}
