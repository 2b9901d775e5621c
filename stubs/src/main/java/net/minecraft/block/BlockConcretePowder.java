// Stands in for Minecraft's BlockConcretePowder: concrete powder in sixteen colours, by wool meta.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.EnumDyeColor;

/**
 * Unlike Minecraft's, this neither falls nor hardens beside water, and its material is stone, not
 * sand.
 */
public class BlockConcretePowder extends Block {

    public static final PropertyEnum<EnumDyeColor> field_192426_a = PropertyEnum.create("color", EnumDyeColor.class);

    public BlockConcretePowder() {
        super(Material.field_151576_e);
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, field_192426_a);
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        return this.func_176223_P().func_177226_a(field_192426_a, EnumDyeColor.values()[meta & 15]);
    }

    @Override
    public int func_176201_c(IBlockState state) {
        return state.func_177229_b(field_192426_a).ordinal();
    }
}
