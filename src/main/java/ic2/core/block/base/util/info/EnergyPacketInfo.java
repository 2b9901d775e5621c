/*
 * Info line that shows the packet amount of an energy source sending several packets, as an
 * EmitData entry.
 */
package ic2.core.block.base.util.info;

import ic2.api.classic.tile.IInfoTile;
import ic2.api.energy.tile.IMultiEnergySource;
import ic2.core.platform.lang.storage.Ic2InfoLang;
import ic2.core.platform.player.PlayerHandler;

import net.minecraft.entity.player.EntityPlayer;

public class EnergyPacketInfo implements IInfoTile.InfoComponent {

    IMultiEnergySource tile;

    public EnergyPacketInfo(IMultiEnergySource tile) {
        this.tile = tile;
    }

    @Override
    public boolean canShow(EntityPlayer player) {
        // Shown only when the source sends multiple packets and the client's player handler has an
        // EU reader; the second check is skipped when the first fails.
        return this.tile.sendMultipleEnergyPackets() && PlayerHandler.getClientPlayerHandler().hasEUReader();
    }

    @Override
    public String getDisplayText(EntityPlayer player) {
        return Ic2InfoLang.euPackets.getLocalizedFormatted(this.tile.getMultipleEnergyPacketAmount());
    }

    @Override
    public IInfoTile.InfoType getType() {
        return IInfoTile.InfoType.EmitData;
    }
}
