// Stands in for Minecraft's BlockLeaves: leaves a tree grew decay once told to check and no wood
// stands within four blocks; leaves a player placed stay.
package net.minecraft.block;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.IShearable;

public class BlockLeaves extends Block implements IShearable {

    public static final PropertyBool DECAYABLE = PropertyBool.func_177716_a("decayable");
    public static final PropertyBool CHECK_DECAY = PropertyBool.func_177716_a("check_decay");

    public BlockLeaves() {
        super(Material.field_151585_k);
        this.func_149675_a(true);
        this.func_180632_j(this.func_176223_P().func_177226_a(DECAYABLE, false).func_177226_a(CHECK_DECAY, false));
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, DECAYABLE, CHECK_DECAY);
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        // Bit 1 is decayable and bit 2 is check-decay here, while Minecraft's leaves use bit 4
        // (set meaning not decayable) and bit 8, with wood type below.
        return this.func_176223_P().func_177226_a(DECAYABLE, (meta & 1) != 0).func_177226_a(CHECK_DECAY, (meta & 2) != 0);
    }

    @Override
    public int func_176201_c(IBlockState state) {
        return (state.func_177229_b(DECAYABLE) ? 1 : 0) | (state.func_177229_b(CHECK_DECAY) ? 2 : 0);
    }

    // a leaf drops its sapling one time in 20
    @Override
    public int quantityDropped(IBlockState state, int fortune, Random random) {
        return random.nextInt(20) == 0 ? 1 : 0;
    }

    @Override
    public boolean isLeaves(IBlockState state, IBlockAccess world, BlockPos pos) {
        return true;
    }

    // shears take the leaves whole
    @Override
    public boolean isShearable(ItemStack item, IBlockAccess world, BlockPos pos) {
        return true;
    }

    @Override
    public List<ItemStack> onSheared(ItemStack item, IBlockAccess world, BlockPos pos, int fortune) {
        return Arrays.asList(new ItemStack(this));
    }

    @Override
    public void beginLeavesDecay(IBlockState state, World world, BlockPos pos) {
        if (state.func_177229_b(DECAYABLE) && !state.func_177229_b(CHECK_DECAY)) {
            world.func_180501_a(pos, state.func_177226_a(CHECK_DECAY, true), 4);
        }
    }

    @Override
    public void func_180650_b(World world, BlockPos pos, IBlockState state, Random random) {
        if (!state.func_177229_b(CHECK_DECAY) || !state.func_177229_b(DECAYABLE)) {
            return;
        }
        // Any leaf-sustaining block in this 9 by 9 by 9 cube saves the leaf; Minecraft's instead
        // traces a path through leaves.
        for (BlockPos near : BlockPos.func_177980_a(pos.func_177982_a(-4, -4, -4), pos.func_177982_a(4, 4, 4))) {
            IBlockState other = world.func_180495_p(near);
            if (other.func_177230_c().canSustainLeaves(other, world, near)) {
                world.func_180501_a(pos, state.func_177226_a(CHECK_DECAY, false), 4);
                return;
            }
        }
        this.func_176226_b(world, pos, state, 0);
        world.func_175698_g(pos);
    }
}
