/*
 * Declares a mapping from an ItemStack to a ModelResourceLocation through two methods, both marked
 * client-only, so neither exists on a dedicated server.
 */
package ic2.core.platform.textures.obj;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public interface IAdvancedTexturedItem {
	
	@SideOnly(Side.CLIENT)
	public ModelResourceLocation createResourceLocationForStack(ItemStack stack);
	
	@SideOnly(Side.CLIENT)
	public ModelResourceLocation getResourceLocationForStack(ItemStack stack);
	
}
