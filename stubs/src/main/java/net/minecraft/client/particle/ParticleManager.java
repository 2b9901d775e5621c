// Stands in for Minecraft's ParticleManager: the client's particles; drawing them is left out.
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.List;

public class ParticleManager {

    final List<Particle> particles = new ArrayList<>();

    public void func_78873_a(Particle particle) {
        this.particles.add(particle);
    }
}
