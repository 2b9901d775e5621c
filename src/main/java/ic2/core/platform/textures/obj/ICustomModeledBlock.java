package ic2.core.platform.textures.obj;

import ic2.core.platform.textures.models.BaseModel;

import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * This is for blocks that use a defined model, one model per valid IBlockState.
 */
public interface ICustomModeledBlock {
	
	public List<IBlockState> getValidModelStates();
	
	@SideOnly(Side.CLIENT)
	public BaseModel getModelFromState(IBlockState state);
	
	/**
	 * Same signature as in ITexturedBlock and ITileEntityModeledBlock, so one method can serve all
	 * three interfaces.
	 */
	public IBlockState getStateFromStack(ItemStack stack);

}
