/*
 * Declares item textures keyed by ItemStack: a list of valid stack variants and a client-only
 * sprite lookup for a given stack.
 */
package ic2.core.platform.textures.obj;

import java.util.List;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public interface ITexturedItem {
	
	public List<ItemStack> getValidItemVariants();
	
	@SideOnly(Side.CLIENT)
	public TextureAtlasSprite getTexture(ItemStack stack);

}
