/*
 * A machine block that must sit against a reactor. On every neighbour change it checks the
 * adjacent tiles, and when none is the right kind for its meta it drops itself and leaves its
 * position empty.
 */
package ic2.core.block.generator;

import ic2.api.classic.reactor.ISteamReactor;
import ic2.api.energy.tile.IEnergySource;
import ic2.api.reactor.IReactor;
import ic2.core.block.machine.BlockMachine;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

// chambers stand only beside their reactor: meta 1 beside a steam reactor, meta 0 beside one that gives out energy
public class BlockReactorChamber extends BlockMachine {

    public BlockReactorChamber() {
        super("blockReactorChamber");
    }

    public boolean isReactorNearby(World world, BlockPos pos, boolean steam) {
        for (EnumFacing side : EnumFacing.field_82609_l) {
            TileEntity tile = world.func_175625_s(pos.func_177972_a(side));
            // The ternary binds looser than &&, so for a steam chamber only an ISteamReactor
            // counts; otherwise the tile must be both an IReactor and an IEnergySource. The first
            // match ends the search.
            if (steam ? tile instanceof ISteamReactor : tile instanceof IReactor && tile instanceof IEnergySource) {
                return true;
            }
        }
        return false;
    }

    // a chamber whose reactor is gone drops off
    @Override
    public void func_189540_a(IBlockState state, World world, BlockPos pos, Block block, BlockPos fromPos) {
        super.func_189540_a(state, world, pos, block, fromPos);
        if (!this.isReactorNearby(world, pos, this.func_176201_c(state) == 1)) {
            this.func_176226_b(world, pos, state, 0);
            world.func_175698_g(pos);
        }
    }
}
