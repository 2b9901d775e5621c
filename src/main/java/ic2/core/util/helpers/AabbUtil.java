/*
 * Block-area helpers for machines. getTargets runs a breadth-first flood fill from a start
 * position, held inside a cube of the given radius and checked against an IBlockFilter.
 * BoundingBox is an inclusive box that can be built from a set of positions and gives its volume,
 * a containment test and the list of blocks on its faces.
 */
package ic2.core.util.helpers;

import ic2.core.RotationList;

import java.util.ArrayList;
import java.util.Collection;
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
        // Each position is checked once: it is marked as soon as it is first met, whether it ends
        // up queued or rejected.
        Set<BlockPos> seen = new HashSet<>();
        LinkedList<BlockPos> todo = new LinkedList<>();
        todo.add(start);
        seen.add(start);
        while (!todo.isEmpty()) {
            // Taking from the head of a FIFO queue makes the search breadth-first, so results come
            // out nearest steps first.
            BlockPos pos = todo.remove();
            // The identity check works because the start object itself is the first entry taken;
            // every neighbour is a new object.
            if (pos != start || !skipStart) {
                result.add(pos);
            }
            for (EnumFacing side : sides) {
                BlockPos next = pos.func_177972_a(side);
                // Marking before the range test is enough, since the range depends only on start:
                // with radius 2 from x = 10, only x 8 to 12 pass on that axis.
                if (!seen.add(next) || Math.abs(next.func_177958_n() - start.func_177958_n()) > radius || Math.abs(next.func_177956_o() - start.func_177956_o()) > radius || Math.abs(next.func_177952_p() - start.func_177952_p()) > radius) {
                    continue;
                }
                // Unloaded chunks are passed over unless the filter allows loading; the state test
                // runs before the world test, and both must pass for a neighbour to be queued and
                // listed.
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

    // the blocks from min to max, both included
    public static class BoundingBox {

        /**
         * The corners are stored as given and not sorted, so every method assumes min is at or
         * below max on each axis.
         */
        final BlockPos min;
        final BlockPos max;

        public BoundingBox(BlockPos min, BlockPos max) {
            this.min = min;
            this.max = max;
        }

        // the smallest box around the positions
        public static BoundingBox buildOutOfList(Collection<BlockPos> list) {
            // With an empty collection low stays at MAX_VALUE and high at MIN_VALUE, so
            // intersectsWith is false for every position.
            int[] low = {Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE};
            int[] high = {Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE};
            for (BlockPos pos : list) {
                int[] at = {pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p()};
                for (int i = 0; i < 3; i++) {
                    low[i] = Math.min(low[i], at[i]);
                    high[i] = Math.max(high[i], at[i]);
                }
            }
            return new BoundingBox(new BlockPos(low[0], low[1], low[2]), new BlockPos(high[0], high[1], high[2]));
        }

        public int getBlocksInArea() {
            // Both ends count, hence the +1 on each axis: a box from 0,0,0 to 2,1,0 holds 3 * 2 *
            // 1 = 6 blocks.
            return (this.max.func_177958_n() - this.min.func_177958_n() + 1) * (this.max.func_177956_o() - this.min.func_177956_o() + 1) * (this.max.func_177952_p() - this.min.func_177952_p() + 1);
        }

        public boolean intersectsWith(BlockPos pos) {
            return pos.func_177958_n() >= this.min.func_177958_n() && pos.func_177958_n() <= this.max.func_177958_n() && pos.func_177956_o() >= this.min.func_177956_o() && pos.func_177956_o() <= this.max.func_177956_o() && pos.func_177952_p() >= this.min.func_177952_p() && pos.func_177952_p() <= this.max.func_177952_p();
        }

        // the blocks of the box's faces
        public List<BlockPos> getHollowIterator() {
            List<BlockPos> result = new ArrayList<>();
            for (BlockPos pos : BlockPos.func_177980_a(this.min, this.max)) {
                // A position is kept if it lies on any of the six faces: a 3x3x3 box gives 26, all
                // but the centre.
                if (pos.func_177958_n() == this.min.func_177958_n() || pos.func_177958_n() == this.max.func_177958_n() || pos.func_177956_o() == this.min.func_177956_o() || pos.func_177956_o() == this.max.func_177956_o() || pos.func_177952_p() == this.min.func_177952_p() || pos.func_177952_p() == this.max.func_177952_p()) {
                    result.add(pos.func_185334_h());
                }
            }
            return result;
        }
    }
}
