/*
 * Lets callers read one side's copied texture: the model and render block states, the side and the
 * tint colours.
 */
package ic2.core.block.base.util.texture;

import net.minecraft.block.state.IBlockState;
import net.minecraft.util.EnumFacing;

public interface ICopyEntry {
    IBlockState getModelState();

    IBlockState getRenderState();

    EnumFacing getSide();

    int[] getColorMultiplier();
}
