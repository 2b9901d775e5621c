// Stands in for Minecraft's BlockFarmland: tilled soil, its moisture (0 to 7) is its metadata.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;

/**
 * Only maps metadata to moisture and back; unlike Minecraft's farmland, it never ticks, so
 * moisture never changes by itself.
 */
public class BlockFarmland extends Block {

    public static final PropertyInteger field_176531_a = PropertyInteger.func_177719_a("moisture", 0, 7);

    public BlockFarmland() {
        super(Material.field_151576_e);
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, field_176531_a);
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        return this.func_176223_P().func_177226_a(field_176531_a, meta & 7);
    }

    @Override
    public int func_176201_c(IBlockState state) {
        return state.func_177229_b(field_176531_a);
    }
}
