// Stands in for Minecraft's EntitySheep.
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

public class EntitySheep extends EntityLivingBase {

    public EntitySheep(World world) {
        super(world);
    }
}
