// Stands in for Minecraft's block state implementation: one state of a block.
package net.minecraft.block.state;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

public class BlockStateBase implements IBlockState {

    private final Block block;

    public BlockStateBase(Block block) {
        this.block = block;
    }

    @Override
    public Block func_177230_c() {
        return this.block;
    }

    @Override
    public Material func_185904_a() {
        return this.block.field_149764_J;
    }

    @Override
    public String toString() {
        return String.valueOf(this.block.getRegistryName());
    }
}
