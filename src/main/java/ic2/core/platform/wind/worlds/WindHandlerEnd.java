/*
 * Gives every position a wind speed of 0 and keeps no state, so unloading has nothing to clear.
 */
package ic2.core.platform.wind.worlds;

import ic2.api.classic.wind.IWindHandlerInfo;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class WindHandlerEnd implements IWindHandlerInfo {

    // no wind blows in the end
    @Override
    public double getWindSpeed(World world, BlockPos pos) {
        return 0;
    }

    @Override
    public void onUnloaded() {
    }
}
