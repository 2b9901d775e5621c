/*
 * Contract that maps a given block state to a list of block states.
 */
package ic2.core.util.obj;

import java.util.List;

import net.minecraft.block.state.IBlockState;

public interface IBlockStateLoader {
    List<IBlockState> getValidStates(IBlockState state);
}
