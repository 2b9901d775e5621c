package ic2.api.classic.wind;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * The wind of one world, as the WindManager hands it out
 */
public interface IWindHandler {

    // the wind's speed at that place, 0 to 30 in calm weather
    double getWindSpeed(World world, BlockPos pos);
}
