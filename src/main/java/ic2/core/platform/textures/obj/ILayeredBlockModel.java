/*
 * Extends ITexturedBlock with layered rendering per block state: a layered flag and a layer count,
 * then a render box and a client-only face sprite, both chosen by layer index.
 */
package ic2.core.platform.textures.obj;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public interface ILayeredBlockModel extends ITexturedBlock{
	
	public boolean isLayered(IBlockState state);
	
	public int getLayers(IBlockState state);
	
	public AxisAlignedBB getRenderBox(IBlockState state, int layer);
	
	@SideOnly(Side.CLIENT)
	public TextureAtlasSprite getLayerTexture(IBlockState state, EnumFacing side, int layer);
	
}
