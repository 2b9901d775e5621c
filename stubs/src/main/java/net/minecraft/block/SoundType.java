// Stands in for Minecraft's SoundType: the sounds a block makes (sounds are not played here).
package net.minecraft.block;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;

public class SoundType {

    /**
     * Unlike Minecraft's, these keep only a place sound, null in all but the last constant.
     */
    public static final SoundType field_185848_a = new SoundType(1.0F, 1.0F, null);
    public static final SoundType field_185850_c = new SoundType(1.0F, 1.0F, null);
    public static final SoundType field_185851_d = new SoundType(1.0F, 1.0F, null);
    public static final SoundType field_185852_e = new SoundType(1.0F, 1.0F, null);
    public static final SoundType field_185854_g = new SoundType(1.0F, 1.0F, null);
    public static final SoundType field_185853_f = new SoundType(1.0F, 1.0F, new SoundEvent(new ResourceLocation("minecraft", "block.glass.place")));

    private final float volume;
    private final float pitch;
    private final SoundEvent placeSound;

    public SoundType(float volume, float pitch, SoundEvent placeSound) {
        this.volume = volume;
        this.pitch = pitch;
        this.placeSound = placeSound;
    }

    public float func_185843_a() {
        return this.volume;
    }

    public float func_185847_b() {
        return this.pitch;
    }

    public SoundEvent func_185841_e() {
        return this.placeSound;
    }
}
