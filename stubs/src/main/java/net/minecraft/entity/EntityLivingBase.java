// Stands in for Minecraft's EntityLivingBase: a living entity.
package net.minecraft.entity;

import java.util.Random;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public abstract class EntityLivingBase extends Entity {

    private final Random rand = new Random();

    public EntityLivingBase(World world) {
        super(world);
    }

    public Random func_70681_au() {
        return this.rand;
    }

    // Moves to the spot if it is free and stands on a block below it, falling to that block
    public boolean func_184595_k(double x, double y, double z) {
        BlockPos pos = new BlockPos(x, y, z);
        while (pos.func_177956_o() > 0 && this.field_70170_p.func_175623_d(pos.func_177977_b())) {
            pos = pos.func_177977_b();
        }
        if (pos.func_177956_o() <= 0 || !this.field_70170_p.func_175623_d(pos) || !this.field_70170_p.func_175623_d(pos.func_177984_a())) {
            return false;
        }
        this.setPosition(x, pos.func_177956_o(), z);
        return true;
    }

    @Override
    public boolean func_70067_L() {
        return !this.field_70128_L;
    }
}
