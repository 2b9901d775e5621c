// Stands in for Minecraft's ChunkPos: the position of a 16x16 column of blocks.
package net.minecraft.util.math;

/**
 * Equality is by identity here, unlike Minecraft, which compares x and z.
 */
public class ChunkPos {

    public final int field_77276_a;
    public final int field_77275_b;

    public ChunkPos(int x, int z) {
        this.field_77276_a = x;
        this.field_77275_b = z;
    }

    public ChunkPos(BlockPos pos) {
        this(pos.func_177958_n() >> 4, pos.func_177952_p() >> 4);
    }

    public int func_180334_c() {
        return this.field_77276_a << 4;
    }

    public int func_180333_d() {
        return this.field_77275_b << 4;
    }

    public int func_180332_e() {
        return (this.field_77276_a << 4) + 15;
    }

    public int func_180330_f() {
        return (this.field_77275_b << 4) + 15;
    }

    @Override
    public String toString() {
        return "[" + this.field_77276_a + ", " + this.field_77275_b + "]";
    }
}
