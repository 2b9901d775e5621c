/*
 * Info line that shows a tile's stored and maximum EU through the euStorage text, as an EmitData
 * entry.
 */
package ic2.core.block.base.util.info;

import ic2.api.classic.tile.IInfoTile;
import ic2.api.classic.tile.machine.IEUStorage;
import ic2.core.platform.lang.storage.Ic2InfoLang;
import ic2.core.platform.player.PlayerHandler;

import net.minecraft.entity.player.EntityPlayer;

public class EnergyInfo implements IInfoTile.InfoComponent {

    IEUStorage tile;

    public EnergyInfo(IEUStorage tile) {
        this.tile = tile;
    }

    @Override
    public boolean canShow(EntityPlayer player) {
        // Visibility depends on the client's own player handler having an EU reader, not on the
        // player passed in.
        return PlayerHandler.getClientPlayerHandler().hasEUReader();
    }

    @Override
    public String getDisplayText(EntityPlayer player) {
        return Ic2InfoLang.euStorage.getLocalizedFormatted(this.tile.getStoredEU(), this.tile.getMaxEU());
    }

    @Override
    public IInfoTile.InfoType getType() {
        return IInfoTile.InfoType.EmitData;
    }
}
