/*
 * Draws every boat with one texture that is chosen when the renderer is built.
 */
package ic2.core.entity.render;

import net.minecraft.client.renderer.entity.RenderBoat;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.item.EntityBoat;
import net.minecraft.util.ResourceLocation;

public class RenderClassicBoat extends RenderBoat
{
    ResourceLocation texture;
    public RenderClassicBoat(RenderManager renderManagerIn,ResourceLocation texture)
    {
        super(renderManagerIn);
        this.texture = texture;
    }

    /**
     * Ignores the entity and returns the texture passed to the constructor, so all boats drawn by
     * one instance look the same.
     */
    @Override
    protected ResourceLocation func_110775_a(EntityBoat entity)
    {
        return texture;
    }
}
