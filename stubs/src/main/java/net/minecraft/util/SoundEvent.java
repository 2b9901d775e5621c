// Stands in for Minecraft's SoundEvent: a named sound (playing it is a stand-in).
package net.minecraft.util;

public class SoundEvent {

    private final ResourceLocation name;

    public SoundEvent(ResourceLocation name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return String.valueOf(this.name);
    }
}
