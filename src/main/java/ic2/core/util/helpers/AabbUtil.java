package ic2.core.util.helpers;

import ic2.core.RotationList;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import net.minecraft.block.state.IBlockState;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class AabbUtil {

    // The blocks a machine reaches: from its own position through the neighbours on the given sides,
    // as far as the filter lets through and the radius allows on each axis. The start comes first,
    // unless it is skipped.
    public static List<BlockPos> getTargets(World world, BlockPos start, int radius, IBlockFilter filter, boolean skipStart, RotationList sides) {
        List<BlockPos> result = new ArrayList<>();
        Set<BlockPos> seen = new HashSet<>();
        LinkedList<BlockPos> todo = new LinkedList<>();
        todo.add(start);
        seen.add(start);
        while (!todo.isEmpty()) {
            BlockPos pos = todo.remove();
            if (pos != start || !skipStart) {
                result.add(pos);
            }
            for (EnumFacing side : sides) {
                BlockPos next = pos.func_177972_a(side);
                if (!seen.add(next) || Math.abs(next.func_177958_n() - start.func_177958_n()) > radius || Math.abs(next.func_177956_o() - start.func_177956_o()) > radius || Math.abs(next.func_177952_p() - start.func_177952_p()) > radius) {
                    continue;
                }
                if ((filter.forceChunkLoad() || world.func_175667_e(next)) && filter.isValidBlock(world.func_180495_p(next)) && filter.isValidBlock(world, next)) {
                    todo.add(next);
                }
            }
        }
        return result;
    }

    public interface IBlockFilter {

        boolean isValidBlock(IBlockState state);

        boolean isValidBlock(World world, BlockPos pos);

        // whether the search may load the chunks it reaches into
        boolean forceChunkLoad();
    }
}
