// Stands in for Minecraft's AxisAlignedBB: an axis-aligned box.
package net.minecraft.util.math;

import net.minecraft.util.EnumFacing;

public class AxisAlignedBB {

    public final double field_72340_a;
    public final double field_72338_b;
    public final double field_72339_c;
    public final double field_72336_d;
    public final double field_72337_e;
    public final double field_72334_f;

    public AxisAlignedBB(double x1, double y1, double z1, double x2, double y2, double z2) {
        this.field_72340_a = Math.min(x1, x2);
        this.field_72338_b = Math.min(y1, y2);
        this.field_72339_c = Math.min(z1, z2);
        this.field_72336_d = Math.max(x1, x2);
        this.field_72337_e = Math.max(y1, y2);
        this.field_72334_f = Math.max(z1, z2);
    }

    public AxisAlignedBB(BlockPos pos) {
        this(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), pos.func_177958_n() + 1, pos.func_177956_o() + 1, pos.func_177952_p() + 1);
    }

    public AxisAlignedBB func_186662_g(double value) {
        return new AxisAlignedBB(this.field_72340_a - value, this.field_72338_b - value, this.field_72339_c - value, this.field_72336_d + value, this.field_72337_e + value, this.field_72334_f + value);
    }

    public AxisAlignedBB func_72321_a(double x, double y, double z) {
        return new AxisAlignedBB(x < 0 ? this.field_72340_a + x : this.field_72340_a, y < 0 ? this.field_72338_b + y : this.field_72338_b, z < 0 ? this.field_72339_c + z : this.field_72339_c,
                x > 0 ? this.field_72336_d + x : this.field_72336_d, y > 0 ? this.field_72337_e + y : this.field_72337_e, z > 0 ? this.field_72334_f + z : this.field_72334_f);
    }

    public boolean intersects(AxisAlignedBB other) {
        return this.field_72340_a < other.field_72336_d && this.field_72336_d > other.field_72340_a && this.field_72338_b < other.field_72337_e && this.field_72337_e > other.field_72338_b && this.field_72339_c < other.field_72334_f && this.field_72334_f > other.field_72339_c;
    }

    @Override
    public String toString() {
        return "box[" + this.field_72340_a + ", " + this.field_72338_b + ", " + this.field_72339_c + " -> " + this.field_72336_d + ", " + this.field_72337_e + ", " + this.field_72334_f + "]";
    }

    public boolean func_72318_a(Vec3d vec) {
        return vec.field_72450_a > this.field_72340_a && vec.field_72450_a < this.field_72336_d && vec.field_72448_b > this.field_72338_b && vec.field_72448_b < this.field_72337_e && vec.field_72449_c > this.field_72339_c && vec.field_72449_c < this.field_72334_f;
    }

    // Where the line from start to end first enters the box, or null
    public RayTraceResult func_72327_a(Vec3d start, Vec3d end) {
        double enter = 0.0D;
        double exit = 1.0D;
        double[] from = { start.field_72450_a, start.field_72448_b, start.field_72449_c };
        double[] to = { end.field_72450_a, end.field_72448_b, end.field_72449_c };
        double[] min = { this.field_72340_a, this.field_72338_b, this.field_72339_c };
        double[] max = { this.field_72336_d, this.field_72337_e, this.field_72334_f };
        for (int i = 0; i < 3; i++) {
            double delta = to[i] - from[i];
            if (delta == 0.0D) {
                if (from[i] < min[i] || from[i] > max[i]) {
                    return null;
                }
                continue;
            }
            double t1 = (min[i] - from[i]) / delta;
            double t2 = (max[i] - from[i]) / delta;
            // A start inside the box gives the start itself (enter stays 0); Minecraft gives where
            // the line leaves the box, or null if it never does.
            enter = Math.max(enter, Math.min(t1, t2));
            exit = Math.min(exit, Math.max(t1, t2));
        }
        if (enter > exit) {
            return null;
        }
        Vec3d hit = new Vec3d(from[0] + (to[0] - from[0]) * enter, from[1] + (to[1] - from[1]) * enter, from[2] + (to[2] - from[2]) * enter);
        // Always UP, with the block holding the hit point, where Minecraft reports the face
        // crossed and the origin as position.
        return new RayTraceResult(hit, EnumFacing.UP, new BlockPos(hit.field_72450_a, hit.field_72448_b, hit.field_72449_c));
    }
}
