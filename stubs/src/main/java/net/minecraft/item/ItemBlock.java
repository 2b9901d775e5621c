// Stands in for Minecraft's ItemBlock: the item that places a block.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class ItemBlock extends Item {

    protected final Block field_150939_a;

    public ItemBlock(Block block) {
        this.field_150939_a = block;
        BLOCK_TO_ITEM.put(block, this);
    }

    public Block func_179223_d() {
        return this.field_150939_a;
    }

    @Override
    public String func_77658_a() {
        return this.field_150939_a.func_149739_a();
    }

    // places the block against the clicked face, as the player looks, where the block may go
    @Override
    public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        ItemStack stack = player.func_184586_b(hand);
        if (stack.func_190926_b()) {
            return EnumActionResult.FAIL;
        }
        // Only an air block is placed into here, and player edit rights go unchecked; the game
        // also places into replaceable blocks such as tall grass and checks that the player may
        // edit the spot.
        BlockPos place = world.func_175623_d(pos) ? pos : pos.func_177972_a(facing);
        if (!this.field_150939_a.func_176198_a(world, place, facing)) {
            return EnumActionResult.FAIL;
        }
        IBlockState state = this.field_150939_a.getStateForPlacement(world, place, facing, hitX, hitY, hitZ, this.func_77647_b(stack.func_77960_j()), player, hand);
        if (!this.placeBlockAt(stack, player, world, place, facing, hitX, hitY, hitZ, state)) {
            return EnumActionResult.FAIL;
        }
        stack.func_190918_g(1);
        return EnumActionResult.SUCCESS;
    }

    public boolean placeBlockAt(ItemStack stack, EntityPlayer player, World world, BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ, IBlockState newState) {
        if (!world.func_180501_a(pos, newState, 11)) {
            return false;
        }
        this.field_150939_a.func_180633_a(world, pos, newState, player, stack);
        return true;
    }
}
