/*
 * Client-only contract for a hook that receives the Minecraft client and an x and y screen
 * position.
 */
package ic2.core.util.obj;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public interface IDrawButton {
    void onPostDraw(Minecraft mc, int posX, int posY);
}
