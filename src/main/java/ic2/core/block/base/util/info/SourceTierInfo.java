/*
 * Info line that shows an energy source's tier number, unconverted, and is shown only while the
 * client player handler reports an EU reader.
 */
package ic2.core.block.base.util.info;

import ic2.api.classic.tile.IInfoTile;
import ic2.api.energy.tile.IEnergySource;
import ic2.core.platform.lang.storage.Ic2InfoLang;
import ic2.core.platform.player.PlayerHandler;

import net.minecraft.entity.player.EntityPlayer;

public class SourceTierInfo implements IInfoTile.InfoComponent {

    IEnergySource tile;

    public SourceTierInfo(IEnergySource tile) {
        this.tile = tile;
    }

    @Override
    public boolean canShow(EntityPlayer player) {
        return PlayerHandler.getClientPlayerHandler().hasEUReader();
    }

    @Override
    public String getDisplayText(EntityPlayer player) {
        // Shares the euTier text with SinkTierInfo, so a sink and a source of equal tier read the
        // same.
        return Ic2InfoLang.euTier.getLocalizedFormatted(this.tile.getSourceTier());
    }

    @Override
    public IInfoTile.InfoType getType() {
        return IInfoTile.InfoType.EmitData;
    }
}
