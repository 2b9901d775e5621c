// Stands in for Minecraft's BlockStainedGlass: glass in the sixteen dye colours.
package net.minecraft.block;

import java.util.Arrays;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.item.EnumDyeColor;

public class BlockStainedGlass extends Block {

    public static final PropertyEnum<EnumDyeColor> field_176547_a = new PropertyEnum<EnumDyeColor>("color", EnumDyeColor.class, Arrays.asList(EnumDyeColor.values())) {
    };

    public BlockStainedGlass(Material material) {
        super(material);
    }
}
