/*
 * Info line that shows a tile's energy usage through the electricUsage text, as an EmitData entry.
 */
package ic2.core.block.base.util.info;

import ic2.api.classic.tile.IInfoTile;
import ic2.core.block.base.util.info.misc.IEnergyUser;
import ic2.core.platform.lang.storage.Ic2InfoLang;
import ic2.core.platform.player.PlayerHandler;

import net.minecraft.entity.player.EntityPlayer;

public class EnergyUsageInfo implements IInfoTile.InfoComponent {

    IEnergyUser tile;

    public EnergyUsageInfo(IEnergyUser tile) {
        this.tile = tile;
    }

    @Override
    public boolean canShow(EntityPlayer player) {
        // Shown only when the client's own player handler has an EU reader; the player argument is
        // not consulted.
        return PlayerHandler.getClientPlayerHandler().hasEUReader();
    }

    @Override
    public String getDisplayText(EntityPlayer player) {
        return Ic2InfoLang.electricUsage.getLocalizedFormatted(this.tile.getEnergyUsage());
    }

    @Override
    public IInfoTile.InfoType getType() {
        return IInfoTile.InfoType.EmitData;
    }
}
