/*
 * Grows the tree in three passes over one random height. First it checks each block from one to
 * height above the origin and returns false if any fails, placing nothing. Then it stacks the logs
 * upward from the origin. Last it places decayable leaves in each spot of the top layers that
 * passes the same check.
 */
package ic2.core.block.resources;

import ic2.core.platform.registry.Ic2Machines;
import ic2.core.platform.registry.Ic2States;

import java.util.Random;

import net.minecraft.block.BlockLeaves;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.gen.feature.WorldGenerator;

// A rubber tree: a trunk of four to six logs, some with a resin spot ready to tap, under leaves
// two blocks around its upper logs and one around its top
public class WorldGenRubberTree extends WorldGenerator {

    @Override
    public boolean func_180709_b(World world, Random rand, BlockPos pos) {
        // Height is 4, 5 or 6.
        int height = 4 + rand.nextInt(3);
        // Starts at 1, so the origin itself is not checked, yet the first log is placed there.
        for (int i = 1; i <= height; i++) {
            if (!world.func_175623_d(pos.func_177981_b(i))) {
                return false;
            }
        }
        for (int i = 0; i < height; i++) {
            IBlockState log = Ic2States.rubberWood;
            // About one log in four gets a resin spot, with its facing picked from index 0 to 3.
            if (rand.nextInt(4) == 0) {
                EnumFacing side = EnumFacing.func_176731_b(rand.nextInt(4));
                log = log.func_177226_a(BlockRubberWood.resin, true).func_177226_a(BlockRubberWood.collectable, true).func_177226_a(BlockRubberWood.resinFacing, side);
            }
            world.func_175656_a(pos.func_177981_b(i), log);
        }
        IBlockState leaves = Ic2Machines.rubberLeaves.func_176223_P().func_177226_a(BlockLeaves.DECAYABLE, true);
        // For height 5 the leaf layers are y 3, 4 and 5. The logs fill y 0 to 4, so the top layer
        // sits one above the last log.
        for (int y = height - 2; y <= height; y++) {
            // Radius 2 covers a 5 by 5 square and radius 1 a 3 by 3 square on the top layer.
            int radius = y == height ? 1 : 2;
            for (int x = -radius; x <= radius; x++) {
                for (int z = -radius; z <= radius; z++) {
                    BlockPos at = pos.func_177982_a(x, y, z);
                    if (world.func_175623_d(at)) {
                        world.func_175656_a(at, leaves);
                    }
                }
            }
        }
        return true;
    }
}
