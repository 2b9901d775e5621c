/*
 * Contract for blocks that pick their sound type from a given block state.
 */
package ic2.core.util.obj;

import net.minecraft.block.SoundType;
import net.minecraft.block.state.IBlockState;

public interface IMetaSoundBlock {
    SoundType getSoundFromState(IBlockState state);
}
