// Stands in for Minecraft's PotionEffect: an effect with its ticks left.
package net.minecraft.potion;

public class PotionEffect {

    private final Potion potion;
    private final int duration;

    /**
     * Amplifier and flags are dropped.
     */
    public PotionEffect(Potion potion, int duration, int amplifier, boolean ambient, boolean showParticles) {
        this.potion = potion;
        this.duration = duration;
    }

    public Potion func_188419_a() {
        return this.potion;
    }

    @Override
    public String toString() {
        return this.potion + " x " + this.duration;
    }
}
