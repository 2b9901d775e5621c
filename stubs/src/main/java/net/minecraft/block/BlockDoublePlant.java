// Stands in for Minecraft's BlockDoublePlant: a plant two blocks tall, with an upper and a lower half.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;

public class BlockDoublePlant extends BlockBush {

    public static final PropertyEnum<EnumBlockHalf> field_176492_b = PropertyEnum.create("half", EnumBlockHalf.class);

    public enum EnumBlockHalf {
        UPPER,
        LOWER
    }

    public BlockDoublePlant() {
        super(Material.field_151585_k);
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        // Only half here; Minecraft's also keeps variant and facing.
        return new BlockStateContainer(this, field_176492_b);
    }
}
