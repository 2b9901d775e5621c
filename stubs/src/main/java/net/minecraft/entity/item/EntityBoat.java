// Stands in for Minecraft's EntityBoat: a boat, of a kind of wood, that falls onto what is below it.
package net.minecraft.entity.item;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class EntityBoat extends Entity {

    private int forwardDirection = 1;
    private float damageTaken;

    public EntityBoat(World world) {
        super(world);
    }

    public EntityBoat(World world, double x, double y, double z) {
        this(world);
        this.setPosition(x, y, z);
    }

    // gravity pulls it down (0.04 a tick) until it sits on the block below: the fall to the block
    // is reported while still in the air, then the landing
    @Override
    public void func_70071_h_() {
        if (this.field_70181_x == 0.0D && !this.field_70170_p.func_175623_d(new BlockPos(this).func_177977_b())) {
            return;
        }
        this.field_70181_x -= 0.04D;
        double y = this.field_70163_u + this.field_70181_x;
        BlockPos ground = new BlockPos(this.field_70165_t, Math.floor(y), this.field_70161_v);
        // the first block on the way down
        for (int top = (int) Math.floor(this.field_70163_u) - 1; this.field_70181_x < 0.0D && top > ground.func_177956_o(); top--) {
            if (!this.field_70170_p.func_175623_d(new BlockPos(this.field_70165_t, top, this.field_70161_v))) {
                ground = new BlockPos(this.field_70165_t, top, this.field_70161_v);
                break;
            }
        }
        IBlockState state = this.field_70170_p.func_180495_p(ground);
        if (this.field_70181_x < 0.0D && !this.field_70170_p.func_175623_d(ground)) {
            double move = ground.func_177956_o() + 1 - this.field_70163_u;
            this.field_70163_u += move;
            this.field_70181_x = 0.0D;
            this.func_184231_a(move, false, state, ground);
            this.func_184231_a(0.0D, true, state, ground);
        } else {
            this.field_70163_u = y;
            this.func_184231_a(this.field_70181_x, false, state, ground);
        }
    }

    // while it rides on something its rider's fall is what counts
    @Override
    protected void func_184231_a(double y, boolean onGround, IBlockState state, BlockPos pos) {
        if (!this.func_184218_aH()) {
            super.func_184231_a(y, onGround, state, pos);
        }
    }

    /**
     * Ignored here; Minecraft stores the wood type.
     */
    public void func_184458_a(Type type) {
    }

    public void func_70269_c(int direction) {
        this.forwardDirection = direction;
    }

    public int func_70267_i() {
        return this.forwardDirection;
    }

    /**
     * Ignored here.
     */
    public void func_70265_b(int ticks) {
    }

    public void func_70266_a(float damage) {
        this.damageTaken = damage;
    }

    public float func_70271_g() {
        return this.damageTaken;
    }

    public enum Type {
        /**
         * Only oak; Minecraft has six woods.
         */
        OAK
    }
}
