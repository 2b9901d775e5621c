package ic2.api.classic.crops;

import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

// A block crop sticks stand on, and the humidity and nutrients it gives them
public interface IFarmland {

    /**
     * Like the soil, each value can be read from a placed block or from a bare state.
     */
    int getHumidity(World world, BlockPos pos);

    int getHumidity(IBlockState state);

    int getNutrients(World world, BlockPos pos);

    int getNutrients(IBlockState state);
}
