// Stands in for Minecraft's EntityLivingBase: a living entity.
package net.minecraft.entity;

import net.minecraft.world.World;

public abstract class EntityLivingBase extends Entity {

    public EntityLivingBase(World world) {
        super(world);
    }

    @Override
    public boolean func_70067_L() {
        return !this.field_70128_L;
    }
}
