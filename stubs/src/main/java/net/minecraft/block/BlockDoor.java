// Stands in for Minecraft's BlockDoor: two halves, the lower keeping the facing and whether it is
// open, the upper the hinge; a redstone signal opens it, a hand only if it is not of iron.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class BlockDoor extends Block {

    public static final PropertyDirection field_176520_a = PropertyDirection.func_177713_a("facing", java.util.Arrays.asList(EnumFacing.field_176754_o));
    public static final PropertyBool field_176519_b = PropertyBool.func_177716_a("open");
    public static final PropertyEnum<EnumHingePosition> field_176521_M = PropertyEnum.create("hinge", EnumHingePosition.class);
    public static final PropertyBool field_176522_N = PropertyBool.func_177716_a("powered");
    public static final PropertyEnum<EnumDoorHalf> field_176523_O = PropertyEnum.create("half", EnumDoorHalf.class);

    public BlockDoor(Material material) {
        super(material);
        this.func_180632_j(this.func_176223_P().func_177226_a(field_176520_a, EnumFacing.NORTH).func_177226_a(field_176519_b, false).func_177226_a(field_176521_M, EnumHingePosition.LEFT).func_177226_a(field_176522_N, false).func_177226_a(field_176523_O, EnumDoorHalf.LOWER));
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, field_176523_O, field_176520_a, field_176519_b, field_176521_M, field_176522_N);
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        if ((meta & 8) != 0) {
            return this.func_176223_P().func_177226_a(field_176523_O, EnumDoorHalf.UPPER).func_177226_a(field_176521_M, (meta & 1) != 0 ? EnumHingePosition.RIGHT : EnumHingePosition.LEFT).func_177226_a(field_176522_N, (meta & 2) != 0);
        }
        // Minecraft's turns the facing from these bits a quarter anticlockwise, so meta 0 gives
        // east rather than south, and func_176201_c turns it back.
        return this.func_176223_P().func_177226_a(field_176523_O, EnumDoorHalf.LOWER).func_177226_a(field_176520_a, EnumFacing.func_176731_b(meta & 3)).func_177226_a(field_176519_b, (meta & 4) != 0);
    }

    @Override
    public int func_176201_c(IBlockState state) {
        if (state.func_177229_b(field_176523_O) == EnumDoorHalf.UPPER) {
            return 8 | (state.func_177229_b(field_176521_M) == EnumHingePosition.RIGHT ? 1 : 0) | (state.func_177229_b(field_176522_N) ? 2 : 0);
        }
        return state.func_177229_b(field_176520_a).func_176736_b() | (state.func_177229_b(field_176519_b) ? 4 : 0);
    }

    // each half shows what the other keeps
    @Override
    public IBlockState func_176221_a(IBlockState state, IBlockAccess world, BlockPos pos) {
        boolean upper = state.func_177229_b(field_176523_O) == EnumDoorHalf.UPPER;
        IBlockState other = world.func_180495_p(upper ? pos.func_177977_b() : pos.func_177984_a());
        if (other.func_177230_c() != this) {
            return state;
        }
        IBlockState lower = upper ? other : state;
        IBlockState top = upper ? state : other;
        return state.func_177226_a(field_176520_a, lower.func_177229_b(field_176520_a)).func_177226_a(field_176519_b, lower.func_177229_b(field_176519_b)).func_177226_a(field_176521_M, top.func_177229_b(field_176521_M)).func_177226_a(field_176522_N, top.func_177229_b(field_176522_N));
    }

    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        if (this.field_149764_J == Material.field_151573_f) {
            return false;
        }
        this.setOpen(world, pos, !this.func_176221_a(state, world, pos).func_177229_b(field_176519_b));
        return true;
    }

    // a redstone signal at either half opens the door; the half left alone goes
    @Override
    public void func_189540_a(IBlockState state, World world, BlockPos pos, Block block, BlockPos fromPos) {
        boolean upper = state.func_177229_b(field_176523_O) == EnumDoorHalf.UPPER;
        BlockPos lower = upper ? pos.func_177977_b() : pos;
        if (world.func_180495_p(upper ? lower : pos.func_177984_a()).func_177230_c() != this) {
            // Minecraft's also breaks the door when the block beneath cannot hold it, and drops
            // the item when only the lower half is left.
            world.func_175698_g(pos);
            return;
        }
        // Minecraft's acts only when the power differs from the upper half's powered flag, which
        // it updates; this sets open on every update, so a hand-opened door with no power shuts.
        this.setOpen(world, pos, world.func_175640_z(lower) || world.func_175640_z(lower.func_177984_a()));
    }

    void setOpen(World world, BlockPos pos, boolean open) {
        BlockPos lower = world.func_180495_p(pos).func_177229_b(field_176523_O) == EnumDoorHalf.UPPER ? pos.func_177977_b() : pos;
        IBlockState state = world.func_180495_p(lower);
        if (state.func_177230_c() == this && state.func_177229_b(field_176519_b) != open) {
            world.func_180501_a(lower, state.func_177226_a(field_176519_b, open), 2);
        }
    }

    public enum EnumDoorHalf {
        UPPER, LOWER
    }

    public enum EnumHingePosition {
        LEFT, RIGHT
    }
}
