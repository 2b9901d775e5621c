// Stands in for Minecraft's Particle: a client effect that moves and ages; drawing it is left out.
package net.minecraft.client.particle;

import java.util.Random;

import net.minecraft.world.World;

public class Particle {

    protected double field_187123_c, field_187124_d, field_187125_e;
    protected double field_187126_f, field_187127_g, field_187128_h;
    protected double field_187129_i, field_187130_j, field_187131_k;
    protected Random field_187136_p = new Random();
    protected int field_70546_d;
    protected int field_70547_e;
    protected float field_70544_f = 1.0F;
    protected float field_70552_h = 1.0F, field_70553_i = 1.0F, field_70551_j = 1.0F;

    /**
     * Motion is kept exact and maximum age stays 0, where Minecraft's adds random jitter and a
     * random lifetime.
     */
    public Particle(World world, double x, double y, double z, double motionX, double motionY, double motionZ) {
        this.field_187126_f = this.field_187123_c = x;
        this.field_187127_g = this.field_187124_d = y;
        this.field_187128_h = this.field_187125_e = z;
        this.field_187129_i = motionX;
        this.field_187130_j = motionY;
        this.field_187131_k = motionZ;
    }

    public void func_70536_a(int index) {
    }

    protected void func_187115_a(float width, float height) {
    }

    /**
     * Does nothing; Minecraft's marks the particle dead.
     */
    public void func_187112_i() {
    }

    // one tick of its life
    public void func_189213_a() {
        if (this.field_70546_d++ >= this.field_70547_e) {
            this.func_187112_i();
        }
    }
}
