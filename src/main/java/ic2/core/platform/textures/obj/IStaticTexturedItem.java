/*
 * Declares item textures keyed by integer variant: a list of valid variant numbers and a
 * client-only sprite lookup for each number.
 */
package ic2.core.platform.textures.obj;

import java.util.List;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public interface IStaticTexturedItem {
	
	public List<Integer> getValidVariants();
	
	@SideOnly(Side.CLIENT)
	public TextureAtlasSprite getTexture(int i);

}
