/*
 * Base contract for sprite-rendered blocks, extended by IBlockTextureModifier and
 * ILayeredBlockModel: it lists valid states, maps an ItemStack to a state, and supplies a render
 * box plus face and particle sprites, the two sprite getters being client-only.
 */
package ic2.core.platform.textures.obj;

import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public interface ITexturedBlock {
	
	public AxisAlignedBB getRenderBoundingBox(IBlockState state);
	
	@SideOnly(Side.CLIENT)
	public TextureAtlasSprite getTextureFromState(IBlockState state, EnumFacing side);
	
	@SideOnly(Side.CLIENT)
	public TextureAtlasSprite getParticleTexture(IBlockState state);
	
	public List<IBlockState> getValidStates();
	
	public IBlockState getStateFromStack(ItemStack stack);

}
