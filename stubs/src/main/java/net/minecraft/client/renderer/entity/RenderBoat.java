// Stands in for Minecraft's RenderBoat: draws a boat (a no-op) with the texture it names.
package net.minecraft.client.renderer.entity;

import net.minecraft.entity.item.EntityBoat;
import net.minecraft.util.ResourceLocation;

public class RenderBoat {

    protected final RenderManager renderManager;

    public RenderBoat(RenderManager renderManager) {
        this.renderManager = renderManager;
    }

    protected ResourceLocation func_110775_a(EntityBoat entity) {
        return null;
    }
}
