// Stands in for Minecraft's BlockStainedGlass: glass in the sixteen dye colours.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.item.EnumDyeColor;

public class BlockStainedGlass extends Block {

    public static final PropertyEnum<EnumDyeColor> field_176547_a = PropertyEnum.create("color", EnumDyeColor.class);

    public BlockStainedGlass(Material material) {
        super(material);
    }
}
