package ic2.core.util.helpers;

import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class AabbUtil {

    // which blocks of an area count
    public interface IBlockFilter {
        boolean isValidBlock(IBlockState state);

        boolean isValidBlock(World world, BlockPos pos);

        boolean forceChunkLoad();
    }
}
