// Stands in for Minecraft's Vec3d: a point in the world.
package net.minecraft.util.math;

/**
 * Equality is by identity here, unlike Minecraft, which compares the coordinates.
 */
public class Vec3d {

    public final double field_72450_a;
    public final double field_72448_b;
    public final double field_72449_c;

    public Vec3d(double x, double y, double z) {
        this.field_72450_a = x;
        this.field_72448_b = y;
        this.field_72449_c = z;
    }

    public Vec3d func_72441_c(double x, double y, double z) {
        return new Vec3d(this.field_72450_a + x, this.field_72448_b + y, this.field_72449_c + z);
    }

    public double func_72438_d(Vec3d other) {
        double dx = other.field_72450_a - this.field_72450_a;
        double dy = other.field_72448_b - this.field_72448_b;
        double dz = other.field_72449_c - this.field_72449_c;
        return Math.sqrt(dx * dx + dy * dy + dz * dz);
    }
}
