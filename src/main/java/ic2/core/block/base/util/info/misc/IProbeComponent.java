package ic2.core.block.base.util.info.misc;

import ic2.api.classic.tile.IInfoTile;
import ic2.core.platform.player.PlayerHandler;

import mcjty.theoneprobe.api.IProbeInfo;
import mcjty.theoneprobe.api.ProbeMode;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumFacing;

// an info component that The One Probe shows in its own way
public interface IProbeComponent extends IInfoTile.InfoComponent {

    /**
     * Whether the probe shows this entry in the given probe mode for the given handler.
     */
    boolean isModeValid(ProbeMode mode, PlayerHandler handler);

    /**
     * Writes this entry into the probe's info for the looked-at side.
     */
    void applyInfo(IProbeInfo info, EntityPlayer player, EnumFacing side);
}
