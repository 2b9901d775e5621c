/*
 * Shows the colour of a coloured energy conductor as localized cable data, always visible with no
 * tool needed.
 */
package ic2.core.block.base.util.info;

import ic2.api.classic.energy.tile.IEnergyConductorColored;
import ic2.api.classic.tile.IInfoTile;
import ic2.core.platform.lang.storage.Ic2InfoLang;

import net.minecraft.entity.player.EntityPlayer;

public class CableColorInfo implements IInfoTile.InfoComponent {

    IEnergyConductorColored conductor;

    public CableColorInfo(IEnergyConductorColored wire) {
        conductor = wire;
    }

    @Override
    public boolean canShow(EntityPlayer player) {
        // Colour is shown to everyone, while loss and limit need an EU reader.
        return true;
    }

    @Override
    public String getDisplayText(EntityPlayer player) {
        return Ic2InfoLang.cableColor.getLocalizedFormatted(conductor.getConductorColor());
    }

    @Override
    public IInfoTile.InfoType getType() {
        return IInfoTile.InfoType.CableData;
    }
}
