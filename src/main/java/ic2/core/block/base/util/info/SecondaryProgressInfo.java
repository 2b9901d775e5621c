/*
 * Info line that shows a machine's secondary progress as a whole percentage of its secondary
 * maximum, visible to every player.
 */
package ic2.core.block.base.util.info;

import ic2.api.classic.tile.IInfoTile;
import ic2.api.classic.tile.machine.ISecondaryProgressMachine;
import ic2.core.platform.lang.storage.Ic2InfoLang;

import net.minecraft.entity.player.EntityPlayer;

public class SecondaryProgressInfo implements IInfoTile.InfoComponent {

    ISecondaryProgressMachine machine;

    public SecondaryProgressInfo(ISecondaryProgressMachine tile) {
        machine = tile;
    }

    @Override
    public boolean canShow(EntityPlayer player) {
        return true;
    }

    @Override
    public String getDisplayText(EntityPlayer player) {
        float max = machine.getMaxSecondaryProgress();
        // A maximum of zero or less shows 0% instead of dividing by it; otherwise the share is
        // capped at 100 and truncated, e.g. 150 of 120 gives 125, capped to 100%.
        int percent = max <= 0 ? 0 : (int) Math.min(100F, machine.getSecondaryProgress() * 100F / max);
        return Ic2InfoLang.compSecondaryProgress.getLocalized() + ": " + percent + "%";
    }

    @Override
    public IInfoTile.InfoType getType() {
        return IInfoTile.InfoType.Custom;
    }
}
