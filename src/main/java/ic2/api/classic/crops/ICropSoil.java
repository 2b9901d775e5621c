package ic2.api.classic.crops;

import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

// A block under the farmland, adding to the nutrients and humidity of the crops above
public interface ICropSoil {

    /**
     * Each effect comes in two forms, one for a placed block and one for a bare block state, where
     * no world or position is known.
     */
    int getNutrientEffect(World world, BlockPos pos);

    int getNutrientEffect(IBlockState state);

    int getHumidityEffect(World world, BlockPos pos);

    int getHumidityEffect(IBlockState state);
}
