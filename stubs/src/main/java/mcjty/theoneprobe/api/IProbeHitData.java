// Stands in for The One Probe's IProbeHitData: where the probe looks.
package mcjty.theoneprobe.api;

import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;

public interface IProbeHitData {

    BlockPos getPos();

    EnumFacing getSideHit();
}
