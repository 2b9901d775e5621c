// Stands in for Minecraft's BlockBeacon: the beacon block, which opens its screen when used.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.ContainerBeacon;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityBeacon;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class BlockBeacon extends BlockContainer {

    public BlockBeacon() {
        super(Material.field_151576_e);
    }

    @Override
    public TileEntity func_149915_a(World world, int meta) {
        return new TileEntityBeacon();
    }

    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        TileEntity tile = world.func_175625_s(pos);
        if (tile instanceof TileEntityBeacon && player instanceof EntityPlayerMP) {
            // Minecraft's opens this through displayGUIChest, which also sends the open-window
            // packet and registers the player as listener; this stub does neither.
            EntityPlayerMP playerMP = (EntityPlayerMP) player;
            playerMP.getNextWindowId();
            playerMP.func_71053_j();
            playerMP.field_71070_bA = new ContainerBeacon(player.field_71071_by, (TileEntityBeacon) tile);
            playerMP.field_71070_bA.field_75152_c = playerMP.currentWindowId;
        }
        return true;
    }
}
