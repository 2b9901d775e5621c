/*
 * Shows the energy output of an emitting tile as localized emit data, visible only when the client
 * player holds an EU reader.
 */
package ic2.core.block.base.util.info;

import ic2.api.classic.tile.IInfoTile;
import ic2.core.block.base.util.info.misc.IEmitterTile;
import ic2.core.platform.lang.storage.Ic2InfoLang;
import ic2.core.platform.player.PlayerHandler;

import net.minecraft.entity.player.EntityPlayer;

public class EmitterInfo implements IInfoTile.InfoComponent {

    IEmitterTile emit;

    public EmitterInfo(IEmitterTile tile) {
        emit = tile;
    }

    @Override
    public boolean canShow(EntityPlayer player) {
        // Reads the client-side handler, so it answers for the local player whatever player is
        // passed.
        return PlayerHandler.getClientPlayerHandler().hasEUReader();
    }

    @Override
    public String getDisplayText(EntityPlayer player) {
        // The output is read live from the tile each time the text is built.
        return Ic2InfoLang.euOutput.getLocalizedFormatted(emit.getOutput());
    }

    @Override
    public IInfoTile.InfoType getType() {
        return IInfoTile.InfoType.EmitData;
    }
}
