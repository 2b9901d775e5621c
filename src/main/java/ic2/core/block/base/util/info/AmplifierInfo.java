/*
 * Shows a mass fabricator's amplifier progress, the current scrap against the last scrap value,
 * both as localized text and as an orange bar in The One Probe. It is visible only when the client
 * player holds an EU reader. In the probe it also needs a mode other than normal.
 */
package ic2.core.block.base.util.info;

import ic2.api.classic.tile.IInfoTile;
import ic2.core.block.base.util.info.misc.IProbeComponent;
import ic2.core.block.machine.high.TileEntityMassFabricator;
import ic2.core.platform.lang.storage.Ic2InfoLang;
import ic2.core.platform.player.PlayerHandler;

import java.awt.Color;

import mcjty.theoneprobe.api.IProbeInfo;
import mcjty.theoneprobe.api.ProbeMode;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.fml.common.Optional;

public class AmplifierInfo implements IProbeComponent {

    TileEntityMassFabricator tile;

    public AmplifierInfo(TileEntityMassFabricator mass) {
        tile = mass;
    }

    @Override
    public String getDisplayText(EntityPlayer player) {
        return Ic2InfoLang.ampliefier.getLocalizedFormatted(tile.scrap, tile.lastScrap);
    }

    @Override
    public IInfoTile.InfoType getType() {
        return IInfoTile.InfoType.Custom;
    }

    @Override
    public boolean canShow(EntityPlayer player) {
        // Reads the client-side player handler, not the player argument, so the answer reflects
        // the local player only.
        return PlayerHandler.getClientPlayerHandler().hasEUReader();
    }

    @Override
    @Optional.Method(modid = "theoneprobe")
    public boolean isModeValid(ProbeMode mode, PlayerHandler handler) {
        // The probe bar needs both a non-normal probe mode and an EU reader, checked on the
        // handler passed in.
        return mode != ProbeMode.NORMAL && handler.hasEUReader();
    }

    @Override
    @Optional.Method(modid = "theoneprobe")
    public void applyInfo(IProbeInfo info, EntityPlayer player, EnumFacing side) {
        // The bar's fill is tile.scrap out of tile.lastScrap, read live from the fabricator each
        // time the probe refreshes.
        info.progress(
                tile.scrap,
                tile.lastScrap,
                info.defaultProgressStyle().filledColor(Color.orange.getRGB())
        );
    }
}
