// Stands in for Minecraft's Explosion: where and how strong a blast is.
package net.minecraft.world;

import net.minecraft.entity.Entity;

public class Explosion {

    public final World world;
    public final double x;
    public final double y;
    public final double z;
    public final float size;

    public Explosion(World world, Entity exploder, double x, double y, double z, float size, boolean flaming, boolean smoking) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.size = size;
    }
}
