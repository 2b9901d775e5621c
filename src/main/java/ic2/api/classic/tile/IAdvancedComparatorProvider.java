/*
 * One method: an int comparator output for a block, given its state, world, position and side.
 */
package ic2.api.classic.tile;

import net.minecraft.block.state.IBlockState;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public interface IAdvancedComparatorProvider {
    int getComparatorOutput(IBlockState state, World world, BlockPos pos, EnumFacing side);
}
