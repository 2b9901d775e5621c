/*
 * Works only on blocks implementing ISpecialWrenchable and charges one point of durability for
 * each successful action. The block's own special action comes first, then removal while sneaking,
 * then turning the block to the clicked side. A failed attempt costs nothing.
 */
package ic2.core.item.tool;

import ic2.api.classic.tile.ISpecialWrenchable;
import ic2.core.block.base.util.info.misc.IWrench;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

public class ItemToolWrench extends Item implements IWrench {

    public ItemToolWrench() {
        this.func_77625_d(1);
    }

    @Override
    public boolean isWrench(ItemStack stack) {
        return true;
    }

    public boolean canTakeDamage(ItemStack stack, int damage) {
        // A max damage of zero or less means the stack has no durability, so it may always be
        // used. Otherwise the damage after the hit must stay within the maximum: with a max of 120
        // and current damage of 120, one more use is refused.
        return stack.func_77958_k() <= 0 || stack.func_77952_i() + damage <= stack.func_77958_k();
    }

    public void damageItem(ItemStack stack, int damage, EntityPlayer player) {
        stack.func_77972_a(damage, player);
    }

    /**
     * Turns the block to the clicked side, or takes it off with its contents when the player sneaks
     */
    @Override
    public EnumActionResult onItemUseFirst(EntityPlayer player, World world, BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ, EnumHand hand) {
        IBlockState state = world.func_180495_p(pos);
        if (!(state.func_177230_c() instanceof ISpecialWrenchable)) {
            return EnumActionResult.PASS;
        }
        ISpecialWrenchable block = (ISpecialWrenchable) state.func_177230_c();
        ItemStack stack = player.func_184586_b(hand);
        // Checked before anything happens, so a worn-out wrench fails without touching the block.
        if (!this.canTakeDamage(stack, 1)) {
            return EnumActionResult.FAIL;
        }
        Vec3d hit = new Vec3d(hitX, hitY, hitZ);
        EnumActionResult result = EnumActionResult.FAIL;
        if (block.hasSpecialAction(world, pos, side, player, hit)) {
            result = block.onSpecialAction(world, pos, side, player, hit);
        } else if (player.func_70093_af()) {
            // Removal can fail at random. With a success rate of 0.8, about one try in five leaves
            // the block in place and the wrench undamaged.
            if (block.wrenchCanRemove(world, pos, player) && world.field_73012_v.nextDouble() < block.getWrenchSuccessRate(world, pos)) {
                // Drops are collected while the tile entity still exists, before the block is set
                // to air, so its contents go with them.
                List<ItemStack> drops = block.getWrenchDrops(world, pos, state, world.func_175625_s(pos), player, 0);
                world.func_175698_g(pos);
                for (ItemStack drop : drops) {
                    Block.func_180635_a(world, pos, drop);
                }
                result = EnumActionResult.SUCCESS;
            }
        } else if (block.setFacing(world, pos, side, player)) {
            result = EnumActionResult.SUCCESS;
        }
        if (result == EnumActionResult.SUCCESS) {
            this.damageItem(stack, 1, player);
        }
        return result;
    }
}
