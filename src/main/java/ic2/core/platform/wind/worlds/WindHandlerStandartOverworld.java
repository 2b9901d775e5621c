package ic2.core.platform.wind.worlds;

import ic2.api.classic.wind.IWindHandlerInfo;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

// one wind for the whole world: every 128 ticks it turns up or down by 1, between 1 and 30; rain
// makes it a quarter stronger, thunder half
public class WindHandlerStandartOverworld implements IWindHandlerInfo {

    double speed = 15;
    long lastChange = 0;

    @Override
    public double getWindSpeed(World world, BlockPos pos) {
        // lastChange starts at 0, so the first ask takes one step for every 128 ticks the world
        // has run.
        for (; this.lastChange + 128 <= world.func_82737_E(); this.lastChange += 128) {
            // nextInt(3) - 1 is -1, 0 or 1, held between 1 and 30.
            this.speed = Math.max(1, Math.min(30, this.speed + world.field_73012_v.nextInt(3) - 1));
        }
        // Thunder is checked before rain: 30 gives 45 in thunder, 37.5 in rain.
        return this.speed * (world.func_72911_I() ? 1.5 : world.func_72896_J() ? 1.25 : 1);
    }

    @Override
    public void onUnloaded() {
    }
}
