package ic2.core.audio;

import ic2.api.classic.audio.AudioPosition;
import ic2.api.classic.audio.PositionSpec;

import net.minecraft.util.ResourceLocation;

// the sounds of blocks, items and players; a server plays none, so it gives no sources
public class AudioManager {

    public float defaultVolume = 1.0F;

    public float getDefaultVolume() {
        return this.defaultVolume;
    }

    public AudioSource createSource(Object obj, PositionSpec position, ResourceLocation sound, boolean loop, boolean priorized, float volume) {
        // A server has no sound, so callers always get null here and must check before playing.
        return null;
    }

    /**
     * Does nothing here; no sound is played on a server.
     */
    public void playOnce(Object obj, PositionSpec position, ResourceLocation sound, boolean priorized, float volume) {
    }

    public void playOnce(AudioPosition position, ResourceLocation sound) {
    }

    public void removeSources(Object obj) {
    }
}
