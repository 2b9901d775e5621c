// Stands in for Forge's RenderGameOverlayEvent: fired on the client around each part of the overlay it draws.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.ScaledResolution;
import net.minecraftforge.fml.common.eventhandler.Event;

/**
 * Carries the tick fraction, screen resolution and overlay part; the experience bar is the only
 * part, and Post is built from these values, not from a parent event as in Forge.
 */
public class RenderGameOverlayEvent extends Event {

    private final float partialTicks;
    private final ScaledResolution resolution;
    private final ElementType type;

    public RenderGameOverlayEvent(float partialTicks, ScaledResolution resolution, ElementType type) {
        this.partialTicks = partialTicks;
        this.resolution = resolution;
        this.type = type;
    }

    public float getPartialTicks() {
        return this.partialTicks;
    }

    public ScaledResolution getResolution() {
        return this.resolution;
    }

    public ElementType getType() {
        return this.type;
    }

    public static enum ElementType {
        EXPERIENCE
    }

    public static class Post extends RenderGameOverlayEvent {

        public Post(float partialTicks, ScaledResolution resolution, ElementType type) {
            super(partialTicks, resolution, type);
        }
    }
}
