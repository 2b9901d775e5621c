/*
 * Blocks with their own wrench handling: how their facing is read and set, whether and at what
 * success rate a wrench removes them, their drops, and an extra action.
 */
package ic2.api.classic.tile;

import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

public interface ISpecialWrenchable {
    EnumFacing getFacing(World world, BlockPos pos);

    boolean setFacing(World world, BlockPos pos, EnumFacing newDirection, EntityPlayer player);

    boolean wrenchCanRemove(World world, BlockPos pos, EntityPlayer player);

    double getWrenchSuccessRate(World world, BlockPos pos);

    List<ItemStack> getWrenchDrops(World world, BlockPos pos, IBlockState state, TileEntity te, EntityPlayer player, int fortune);

    /**
     * hasSpecialAction and onSpecialAction take the same arguments, so a caller can check and then
     * act with one set.
     */
    boolean hasSpecialAction(World world, BlockPos pos, EnumFacing dir, EntityPlayer player, Vec3d vec);

    EnumActionResult onSpecialAction(World world, BlockPos pos, EnumFacing dir, EntityPlayer player, Vec3d vec);
}
