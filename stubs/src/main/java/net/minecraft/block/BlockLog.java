// Stands in for Minecraft's BlockLog: a log lying along an axis.
package net.minecraft.block;

import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.util.EnumFacing;

public abstract class BlockLog {

    public static final PropertyEnum<EnumAxis> field_176299_a = PropertyEnum.create("axis", EnumAxis.class);

    public enum EnumAxis {
        X, Y, Z, NONE;

        public static EnumAxis func_176870_a(EnumFacing.Axis axis) {
            return axis == EnumFacing.Axis.X ? X : axis == EnumFacing.Axis.Y ? Y : Z;
        }
    }
}
