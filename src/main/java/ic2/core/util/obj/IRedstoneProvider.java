/*
 * Contract that returns a redstone strength value for a given side.
 */
package ic2.core.util.obj;

import net.minecraft.util.EnumFacing;

public interface IRedstoneProvider {
    int getRedstoneStrenght(EnumFacing side);
}
