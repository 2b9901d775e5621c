/*
 * Info line, always shown, that gives a machine's heat as a whole percentage of its maximum heat.
 */
package ic2.core.block.base.util.info;

import ic2.api.classic.tile.IInfoTile;
import ic2.core.block.base.util.info.misc.IHeatProvider;
import ic2.core.platform.lang.storage.Ic2InfoLang;

import net.minecraft.entity.player.EntityPlayer;

public class HeatInfo implements IInfoTile.InfoComponent {

    IHeatProvider machine;

    public HeatInfo(IHeatProvider tile) {
        machine = tile;
    }

    @Override
    public boolean canShow(EntityPlayer player) {
        return true;
    }

    @Override
    public String getDisplayText(EntityPlayer player) {
        float max = machine.getMaxHeat();
        // Heat 7500 of 10000 shows 75%; the value is capped at 100, so heat above the maximum
        // still shows 100%, and a maximum of zero or less shows 0%.
        int percent = max <= 0 ? 0 : (int) Math.min(100F, machine.getHeat() * 100F / max);
        return Ic2InfoLang.compHeat.getLocalized() + ": " + percent + "%";
    }

    @Override
    public IInfoTile.InfoType getType() {
        return IInfoTile.InfoType.Custom;
    }
}
