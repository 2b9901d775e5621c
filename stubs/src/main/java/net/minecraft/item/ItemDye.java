// Stands in for Minecraft's ItemDye: the colour of each dye, by dye damage; bone meal (damage 15)
// makes a growable block grow.
package net.minecraft.item;

import net.minecraft.block.IGrowable;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class ItemDye extends Item {

    public static final int[] field_150922_c = new int[16];

    static {
        for (int i = 0; i < 16; i++) {
            field_150922_c[i] = EnumDyeColor.func_176766_a(i).rgb;
        }
    }

    public ItemDye() {
        this.func_77627_a(true);
    }

    @Override
    public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        ItemStack stack = player.func_184586_b(hand);
        IBlockState state = world.func_180495_p(pos);
        if (stack.func_77960_j() != 15 || !(state.func_177230_c() instanceof IGrowable)) {
            return EnumActionResult.PASS;
        }
        IGrowable growable = (IGrowable) state.func_177230_c();
        if (!growable.func_176473_a(world, pos, state, world.field_72995_K)) {
            return EnumActionResult.PASS;
        }
        // Here the block grows and the stack shrinks on client and server alike; the game does
        // both only on the server.
        if (growable.func_180670_a(world, world.field_73012_v, pos, state)) {
            growable.func_176474_b(world, world.field_73012_v, pos, state);
        }
        stack.func_190918_g(1);
        return EnumActionResult.SUCCESS;
    }
}
