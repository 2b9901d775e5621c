// Stands in for Minecraft's BlockDirt: dirt, coarse dirt and podzol by metadata.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;

public class BlockDirt extends Block {

    public static final PropertyEnum<DirtType> field_176386_a = PropertyEnum.create("variant", DirtType.class);

    public BlockDirt() {
        super(Material.field_151576_e);
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, field_176386_a);
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        // Meta 4 gives coarse dirt here; Minecraft's maps any meta outside 0 to 2 to dirt.
        return this.func_176223_P().func_177226_a(field_176386_a, DirtType.values()[meta % 3]);
    }

    @Override
    public int func_176201_c(IBlockState state) {
        return state.func_177229_b(field_176386_a).ordinal();
    }

    public enum DirtType {
        DIRT,
        COARSE_DIRT,
        PODZOL
    }
}
