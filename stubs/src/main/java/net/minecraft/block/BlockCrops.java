// Stands in for Minecraft's BlockCrops: a crop that ages from 0 to its maximum; its meta is its age.
package net.minecraft.block;

import java.util.Random;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Unlike Minecraft's, this is no BlockBush and never grows on random ticks.
 */
public class BlockCrops extends Block implements IGrowable {

    public static final PropertyInteger field_176488_a = PropertyInteger.func_177719_a("age", 0, 7);

    public BlockCrops() {
        super(Material.field_151585_k);
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, field_176488_a);
    }

    public int func_185526_g() {
        return 7;
    }

    @Override
    public int func_176201_c(IBlockState state) {
        return state.func_177229_b(field_176488_a);
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        return this.func_176223_P().func_177226_a(field_176488_a, meta);
    }

    // the crop at the given age
    public IBlockState func_185528_e(int age) {
        return this.func_176203_a(age);
    }

    @Override
    public boolean func_176473_a(World world, BlockPos pos, IBlockState state, boolean isClient) {
        return this.func_176201_c(state) < this.func_185526_g();
    }

    @Override
    public boolean func_180670_a(World world, Random rand, BlockPos pos, IBlockState state) {
        return true;
    }

    @Override
    public void func_176474_b(World world, Random rand, BlockPos pos, IBlockState state) {
        // Bone meal adds one age here; Minecraft's adds 2 to 5, capped at the maximum.
        world.func_175656_a(pos, state.func_177226_a(field_176488_a, Math.min(this.func_185526_g(), this.func_176201_c(state) + 1)));
    }
}
