// Stands in for Minecraft's BlockColored: the colour property of wool and its kin.
package net.minecraft.block;

import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.item.EnumDyeColor;

public abstract class BlockColored {

    public static final PropertyEnum<EnumDyeColor> field_176581_a = PropertyEnum.create("color", EnumDyeColor.class);
}
