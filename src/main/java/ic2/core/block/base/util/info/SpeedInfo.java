/*
 * Info line that shows a speed machine's current speed as a whole percentage of its maximum speed,
 * visible to every player.
 */
package ic2.core.block.base.util.info;

import ic2.api.classic.tile.IInfoTile;
import ic2.api.classic.tile.machine.ISpeedMachine;
import ic2.core.platform.lang.storage.Ic2InfoLang;

import net.minecraft.entity.player.EntityPlayer;

public class SpeedInfo implements IInfoTile.InfoComponent {

    ISpeedMachine machine;

    public SpeedInfo(ISpeedMachine tile) {
        machine = tile;
    }

    @Override
    public boolean canShow(EntityPlayer player) {
        return true;
    }

    @Override
    public String getDisplayText(EntityPlayer player) {
        float max = machine.getMaxSpeed();
        // A maximum of zero or less shows 0% instead of dividing by it; otherwise the share is
        // capped at 100 and truncated, e.g. speed 333 of 1000 gives 33%.
        int percent = max <= 0 ? 0 : (int) Math.min(100F, machine.getSpeed() * 100F / max);
        return Ic2InfoLang.compSpeed.getLocalized() + ": " + percent + "%";
    }

    @Override
    public IInfoTile.InfoType getType() {
        return IInfoTile.InfoType.Custom;
    }
}
