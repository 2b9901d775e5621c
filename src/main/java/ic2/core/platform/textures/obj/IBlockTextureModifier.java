/*
 * Extends ITexturedBlock with texture tweaks per block state and face: each has/get pair couples a
 * boolean check with a rotation int or a custom UV float array.
 */
package ic2.core.platform.textures.obj;

import net.minecraft.block.state.IBlockState;
import net.minecraft.util.EnumFacing;

public interface IBlockTextureModifier extends ITexturedBlock {
	
	public boolean hasTextureRotation(IBlockState state, EnumFacing side);
	
	public int getTextureRotation(IBlockState state, EnumFacing side);
	
	public boolean hasCustomTextureUV(IBlockState state, EnumFacing side);
	
	public float[] getCustomTextureUV(IBlockState state, EnumFacing side);
	
}
