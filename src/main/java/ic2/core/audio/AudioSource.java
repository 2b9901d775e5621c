package ic2.core.audio;

// a sound a holder keeps: played and stopped as the holder works
public abstract class AudioSource {

    public abstract void play();

    public abstract void stop();

    /**
     * Tells whether this source was removed from its holder.
     */
    public abstract boolean isRemoved();
}
