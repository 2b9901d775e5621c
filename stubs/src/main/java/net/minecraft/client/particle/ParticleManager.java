// Stands in for Minecraft's ParticleManager: the client's particles; drawing them is left out.
package net.minecraft.client.particle;

public class ParticleManager {

    /**
     * Drops the particle here; Minecraft keeps it to tick and draw.
     */
    public void func_78873_a(Particle particle) {
    }
}
