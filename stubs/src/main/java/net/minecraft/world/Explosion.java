// Stands in for Minecraft's Explosion: a blast, handed to what asks for one (nothing reads its place or size).
package net.minecraft.world;

import net.minecraft.entity.Entity;

public class Explosion {

    public Explosion(World world, Entity exploder, double x, double y, double z, float size, boolean flaming, boolean smoking) {
    }
}
