/*
 * Models overworld wind as a list of streams, their count read from the maxWindStreams config when
 * the handler is built. Each speed query first catches every stream up tick by tick, then takes
 * the best speed among the streams in range of the position's height.
 */
package ic2.core.platform.wind.worlds;

import ic2.api.classic.wind.IWindHandlerInfo;
import ic2.core.IC2;
import ic2.core.platform.wind.misc.RealisticWindProperty;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class WindHandlerRealisticOverworld implements IWindHandlerInfo {

    List<RealisticWindProperty> streams = new ArrayList<>();
    long lastTick;

    public WindHandlerRealisticOverworld(World world) {
        int count = IC2.config.getInt("maxWindStreams");
        for (int i = 0; i < count; i++) {
            this.streams.add(new RealisticWindProperty(world));
        }
        // Starting from the world's current time means the first query runs no ticks that passed
        // before the handler existed.
        this.lastTick = world.func_82737_E();
    }

    // the strongest stream near that height, weaker the farther it is; the streams blow 0 to 108 km/h
    @Override
    public double getWindSpeed(World world, BlockPos pos) {
        // the streams tick for each world tick since the last ask
        for (; this.lastTick < world.func_82737_E(); this.lastTick++) {
            for (RealisticWindProperty stream : this.streams) {
                stream.onTick(world);
            }
        }
        // If no stream is in range the result stays 0.
        double speed = 0;
        for (RealisticWindProperty stream : this.streams) {
            if (stream.isInRange(pos.func_177956_o())) {
                // km/h is turned into m/s, then divided by one plus the range effect: a 36 km/h
                // stream with effect 1 gives 36 / 3.6 / 2 = 5.
                speed = Math.max(speed, stream.getSpeed() / 3.6D / (1 + stream.getRangeEffect(pos.func_177956_o())));
            }
        }
        return speed;
    }

    @Override
    public void onUnloaded() {
        // With the list empty, later queries always return 0.
        this.streams.clear();
    }
}
