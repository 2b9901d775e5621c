/*
 * Declares blocks whose states map to TileEntity classes: the list of such states, the TileEntity
 * class for a state, a client-only particle sprite, and an ItemStack-to-state mapping.
 */
package ic2.core.platform.textures.obj;

import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public interface ITileEntityModeledBlock {
	
	public List<IBlockState> getTileStates();
	
	public Class<? extends TileEntity> getClassFromState(IBlockState state);
	
	@SideOnly(Side.CLIENT)
	public TextureAtlasSprite getParticalTexture(IBlockState state);
	
	public IBlockState getStateFromStack(ItemStack stack);

}
