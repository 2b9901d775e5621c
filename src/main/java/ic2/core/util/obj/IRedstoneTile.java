/*
 * Contract that reports whether redstone may connect on a given side.
 */
package ic2.core.util.obj;

import net.minecraft.util.EnumFacing;

public interface IRedstoneTile {
    boolean canConnectToRedstone(EnumFacing side);
}
