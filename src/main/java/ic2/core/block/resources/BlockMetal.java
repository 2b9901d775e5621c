/*
 * Maps block metadata one to one onto an integer property from 0 to 15. Meta to state sets the
 * property, state to meta reads it back, and the third override returns that same number for a
 * state.
 */
package ic2.core.block.resources;

import ic2.core.platform.lang.ILocaleBlock;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;

// the ores (meta 0 to 3) and the storage blocks (7 to 12) that ItemBlockMetal names
public class BlockMetal extends Block implements ILocaleBlock {

    /**
     * Static, so every instance shares this one property as the only entry in its state container;
     * 0 to 15 covers all sixteen metadata values.
     */
    public static PropertyInteger metadata = PropertyInteger.func_177719_a("metadata", 0, 15);

    public BlockMetal() {
        super(Material.field_151573_f);
    }

    @Override
    public LocaleComp getName() {
        return Ic2BlockLang.blockUranium;
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, metadata);
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        // Meta 9 gives the default state with the property set to 9.
        return this.func_176223_P().func_177226_a(metadata, meta);
    }

    @Override
    public int func_176201_c(IBlockState state) {
        return state.func_177229_b(metadata);
    }

    @Override
    public int func_180651_a(IBlockState state) {
        // Reuses the metadata, so a state with value 8 gives 8 here too.
        return this.func_176201_c(state);
    }
}
