// Stands in for Minecraft's RenderBoat: draws a boat (a no-op) with the texture of its wood.
package net.minecraft.client.renderer.entity;

import net.minecraft.entity.item.EntityBoat;
import net.minecraft.util.ResourceLocation;

public class RenderBoat extends Render<EntityBoat> {

    public RenderBoat(RenderManager renderManager) {
        super(renderManager);
    }

    @Override
    protected ResourceLocation func_110775_a(EntityBoat entity) {
        // Always oak here; Minecraft picks the texture by the boat's wood.
        return new ResourceLocation("textures/entity/boat/boat_oak.png");
    }
}
