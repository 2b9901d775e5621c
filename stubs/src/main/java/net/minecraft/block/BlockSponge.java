// Stands in for Minecraft's BlockSponge: dry (metadata 0) or wet (1).
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;

/**
 * Holds only the wet flag; unlike Minecraft's sponge, it never soaks up nearby water.
 */
public class BlockSponge extends Block {

    public static final PropertyBool field_176313_a = PropertyBool.func_177716_a("wet");

    public BlockSponge() {
        super(Material.field_151576_e);
        this.func_180632_j(this.func_176223_P().func_177226_a(field_176313_a, false));
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, field_176313_a);
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        return this.func_176223_P().func_177226_a(field_176313_a, (meta & 1) == 1);
    }

    @Override
    public int func_176201_c(IBlockState state) {
        return state.func_177229_b(field_176313_a) ? 1 : 0;
    }
}
