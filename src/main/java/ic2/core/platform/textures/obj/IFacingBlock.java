/*
 * Declares a facing lookup per state: whether rotation applies, then the EnumFacing itself.
 */
package ic2.core.platform.textures.obj;

import net.minecraft.block.state.IBlockState;
import net.minecraft.util.EnumFacing;

public interface IFacingBlock {

	public boolean hasRotation(IBlockState state);
	
	public EnumFacing getRotation(IBlockState state);
	
}
