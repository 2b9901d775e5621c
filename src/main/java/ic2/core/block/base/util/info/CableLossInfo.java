/*
 * Shows an energy conductor's conduction loss as localized cable data, visible only when the
 * client player holds an EU reader.
 */
package ic2.core.block.base.util.info;

import ic2.api.classic.tile.IInfoTile;
import ic2.api.energy.tile.IEnergyConductor;
import ic2.core.platform.lang.storage.Ic2InfoLang;
import ic2.core.platform.player.PlayerHandler;

import net.minecraft.entity.player.EntityPlayer;

public class CableLossInfo implements IInfoTile.InfoComponent {

    IEnergyConductor conductor;

    public CableLossInfo(IEnergyConductor wire) {
        conductor = wire;
    }

    @Override
    public boolean canShow(EntityPlayer player) {
        // Checks the client-side handler rather than the player argument, so it answers for the
        // local player.
        return PlayerHandler.getClientPlayerHandler().hasEUReader();
    }

    @Override
    public String getDisplayText(EntityPlayer player) {
        return Ic2InfoLang.euReaderCableLoss.getLocalizedFormatted(conductor.getConductionLoss());
    }

    @Override
    public IInfoTile.InfoType getType() {
        return IInfoTile.InfoType.CableData;
    }
}
