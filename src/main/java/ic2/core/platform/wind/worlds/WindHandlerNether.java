/*
 * Gives every position a wind speed of 0; the world passed in is kept only to be dropped again
 * when the handler unloads.
 */
package ic2.core.platform.wind.worlds;

import ic2.api.classic.wind.IWindHandlerInfo;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class WindHandlerNether implements IWindHandlerInfo {

    World world;

    public WindHandlerNether(World world) {
        this.world = world;
    }

    // no wind blows in the nether
    @Override
    public double getWindSpeed(World world, BlockPos pos) {
        return 0;
    }

    @Override
    public void onUnloaded() {
        this.world = null;
    }
}
