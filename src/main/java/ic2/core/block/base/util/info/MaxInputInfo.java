/*
 * Info line for an energy sink that shows the most power it accepts, worked out from its sink tier
 * by EnergyNet.instance.getPowerFromTier, and shown only while the client player handler reports
 * an EU reader.
 */
package ic2.core.block.base.util.info;

import ic2.api.classic.tile.IInfoTile;
import ic2.api.energy.EnergyNet;
import ic2.api.energy.tile.IEnergySink;
import ic2.core.platform.lang.storage.Ic2InfoLang;
import ic2.core.platform.player.PlayerHandler;

import net.minecraft.entity.player.EntityPlayer;

public class MaxInputInfo implements IInfoTile.InfoComponent {

    IEnergySink tile;

    public MaxInputInfo(IEnergySink tile) {
        this.tile = tile;
    }

    @Override
    public boolean canShow(EntityPlayer player) {
        return PlayerHandler.getClientPlayerHandler().hasEUReader();
    }

    @Override
    public String getDisplayText(EntityPlayer player) {
        // The power is cast to int before formatting, so any fractional part is cut off rather
        // than rounded.
        return Ic2InfoLang.electricMaxIn.getLocalizedFormatted((int) EnergyNet.instance.getPowerFromTier(this.tile.getSinkTier()));
    }

    @Override
    public IInfoTile.InfoType getType() {
        return IInfoTile.InfoType.EmitData;
    }
}
