/*
 * Lets a crop build its own quads for a growth stage, given a fancy flag and a face bakery.
 */
package ic2.api.classic.crops;

import java.util.List;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.FaceBakery;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public interface ICustomCropRenderer {

    /**
     * Client-only, so call it only on the client.
     */
    @SideOnly(Side.CLIENT)
    List<BakedQuad> createQuads(int stage, boolean fancy, FaceBakery bake);
}
