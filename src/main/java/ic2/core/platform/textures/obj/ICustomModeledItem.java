package ic2.core.platform.textures.obj;

import ic2.core.platform.textures.models.BaseModel;

import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * This is for items that use a defined model, one model per valid item stack.
 */
public interface ICustomModeledItem {
	
	/**
	 * Not client-only, unlike getModelFromItem, so it also exists on a dedicated server.
	 */
	public List<ItemStack> getValidItemTypes();
	
	@SideOnly(Side.CLIENT)
	public BaseModel getModelFromItem(ItemStack stack);

}
