// Stands in for Minecraft's BlockPos: a block position with its neighbours.
package net.minecraft.util.math;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.util.EnumFacing;

public class BlockPos extends Vec3i {

    public BlockPos(int x, int y, int z) {
        super(x, y, z);
    }

    public BlockPos(double x, double y, double z) {
        super((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public BlockPos(Entity entity) {
        this(entity.field_70165_t, entity.field_70163_u, entity.field_70161_v);
    }

    /**
     * On a MutableBlockPos a zero offset returns the mutable object itself; Minecraft's mutable
     * positions hand back an immutable copy.
     */
    public BlockPos func_177982_a(int x, int y, int z) {
        return x == 0 && y == 0 && z == 0 ? this : new BlockPos(this.func_177958_n() + x, this.func_177956_o() + y, this.func_177952_p() + z);
    }

    public BlockPos func_177967_a(EnumFacing facing, int n) {
        return this.func_177982_a(facing.func_82601_c() * n, facing.func_96559_d() * n, facing.func_82599_e() * n);
    }

    public BlockPos func_177972_a(EnumFacing facing) {
        return this.func_177967_a(facing, 1);
    }

    public BlockPos func_177984_a() {
        return this.func_177972_a(EnumFacing.UP);
    }

    public BlockPos func_177981_b(int n) {
        return this.func_177967_a(EnumFacing.UP, n);
    }

    public BlockPos func_177977_b() {
        return this.func_177972_a(EnumFacing.DOWN);
    }

    public BlockPos func_177978_c() {
        return this.func_177972_a(EnumFacing.NORTH);
    }

    public BlockPos func_177968_d() {
        return this.func_177972_a(EnumFacing.SOUTH);
    }

    public BlockPos func_177976_e() {
        return this.func_177972_a(EnumFacing.WEST);
    }

    public BlockPos func_177974_f() {
        return this.func_177972_a(EnumFacing.EAST);
    }

    public BlockPos func_185334_h() {
        return this;
    }

    public long func_177986_g() {
        return ((long) this.func_177958_n() & 0x3FFFFFFL) << 38 | ((long) this.func_177956_o() & 0xFFFL) << 26 | ((long) this.func_177952_p() & 0x3FFFFFFL);
    }

    public static BlockPos func_177969_a(long serialized) {
        int x = (int) (serialized << 0 >> 38);
        int y = (int) (serialized << 26 >> 52);
        int z = (int) (serialized << 38 >> 38);
        return new BlockPos(x, y, z);
    }

    public static Iterable<BlockPos> func_177980_a(BlockPos from, BlockPos to) {
        List<BlockPos> list = new ArrayList<>();
        // z changes fastest and x slowest here; Minecraft's iteration changes x fastest and z
        // slowest.
        for (int x = Math.min(from.func_177958_n(), to.func_177958_n()); x <= Math.max(from.func_177958_n(), to.func_177958_n()); x++) {
            for (int y = Math.min(from.func_177956_o(), to.func_177956_o()); y <= Math.max(from.func_177956_o(), to.func_177956_o()); y++) {
                for (int z = Math.min(from.func_177952_p(), to.func_177952_p()); z <= Math.max(from.func_177952_p(), to.func_177952_p()); z++) {
                    list.add(new BlockPos(x, y, z));
                }
            }
        }
        return list;
    }

    // a position that moves in place
    public static class MutableBlockPos extends BlockPos {
        private int x;
        private int y;
        private int z;

        public MutableBlockPos(BlockPos pos) {
            super(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
            this.x = pos.func_177958_n();
            this.y = pos.func_177956_o();
            this.z = pos.func_177952_p();
        }

        @Override
        public int func_177958_n() {
            return this.x;
        }

        @Override
        public int func_177956_o() {
            return this.y;
        }

        @Override
        public int func_177952_p() {
            return this.z;
        }

        public MutableBlockPos func_189536_c(EnumFacing facing) {
            this.x += facing.func_82601_c();
            this.y += facing.func_96559_d();
            this.z += facing.func_82599_e();
            return this;
        }

        public void func_185336_p(int y) {
            this.y = y;
        }

        @Override
        public BlockPos func_185334_h() {
            return new BlockPos(this.x, this.y, this.z);
        }
    }
}
