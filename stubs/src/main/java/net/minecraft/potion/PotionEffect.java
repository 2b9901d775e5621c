// Stands in for Minecraft's PotionEffect: an effect with its ticks left and amplifier.
package net.minecraft.potion;

public class PotionEffect {

    private final Potion potion;
    private final int duration;
    private final int amplifier;

    public PotionEffect(Potion potion, int duration, int amplifier, boolean ambient, boolean showParticles) {
        this.potion = potion;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public Potion func_188419_a() {
        return this.potion;
    }

    @Override
    public String toString() {
        return this.potion + " x " + this.duration;
    }
}
