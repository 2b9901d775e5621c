// Stands in for Minecraft's RayTraceResult: what a look hits.
package net.minecraft.util.math;

import net.minecraft.entity.Entity;
import net.minecraft.util.EnumFacing;

public class RayTraceResult {

    public Vec3d field_72307_f;
    private final BlockPos blockPos;

    /**
     * Ignores side, which Minecraft keeps.
     */
    public RayTraceResult(Vec3d hitVec, EnumFacing side, BlockPos pos) {
        this.field_72307_f = hitVec;
        this.blockPos = pos;
        this.field_72313_a = Type.BLOCK;
    }

    public RayTraceResult(Entity entity, Vec3d hitVec) {
        this.field_72307_f = hitVec;
        // Minecraft leaves an entity hit's position null.
        this.blockPos = new BlockPos(0, 0, 0);
        this.field_72308_g = entity;
        this.field_72313_a = Type.ENTITY;
    }

    public Entity field_72308_g;

    public BlockPos func_178782_a() {
        return this.blockPos;
    }

    public Type field_72313_a;

    public enum Type {
        MISS,
        BLOCK,
        ENTITY
    }
}
