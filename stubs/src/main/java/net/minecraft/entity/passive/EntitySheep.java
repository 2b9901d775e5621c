// Stands in for Minecraft's EntitySheep.
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.world.World;

public class EntitySheep extends EntityLivingBase {

    public EntitySheep(World world) {
        super(world);
    }

    // the dye's colour as red, green and blue from 0 to 1
    public static float[] func_175513_a(EnumDyeColor color) {
        return new float[] { (color.rgb >> 16 & 255) / 255.0F, (color.rgb >> 8 & 255) / 255.0F, (color.rgb & 255) / 255.0F };
    }
}
