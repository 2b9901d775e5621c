// Stands in for Minecraft's ItemDoor: places a door's two halves on the clicked block, facing the player.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.block.BlockDoor;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class ItemDoor extends Item {

    private final Block block;

    public ItemDoor(Block block) {
        this.block = block;
    }

    @Override
    public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        // Any clicked face is accepted here; the game places a door only when the top face of a
        // block is clicked.
        BlockPos lower = world.func_175623_d(pos) ? pos : pos.func_177972_a(facing);
        if (!this.block.func_176196_c(world, lower) || !this.block.func_176196_c(world, lower.func_177984_a())) {
            return EnumActionResult.FAIL;
        }
        EnumFacing face = EnumFacing.func_176733_a(player.field_70177_z);
        world.func_180501_a(lower, this.block.func_176223_P().func_177226_a(BlockDoor.field_176523_O, BlockDoor.EnumDoorHalf.LOWER).func_177226_a(BlockDoor.field_176520_a, face), 2);
        world.func_180501_a(lower.func_177984_a(), this.block.func_176223_P().func_177226_a(BlockDoor.field_176523_O, BlockDoor.EnumDoorHalf.UPPER), 2);
        player.func_184586_b(hand).func_190918_g(1);
        return EnumActionResult.SUCCESS;
    }
}
