/*
 * Placement first lets the base machine block run, then gives the tile its placer's UUID when a
 * player placed it, and restores one of three tile kinds from the item's NBT. Breaking and
 * wrenching both take their drops from the tile when it is an IItemContainer, and otherwise from
 * the base block.
 */
package ic2.core.block.personal;

import ic2.core.block.machine.BlockMachine;
import ic2.core.block.personal.base.misc.IOwnerBlock;
import ic2.core.block.personal.tile.TileEntityPersonalChest;
import ic2.core.block.personal.tile.TileEntityPersonalEnergyStorage;
import ic2.core.block.personal.tile.TileEntityPersonalTank;
import ic2.core.item.block.ItemBlockPersonal;
import ic2.core.util.misc.StackUtil;
import ic2.core.util.obj.IItemContainer;

import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

// The personal blocks (metas as ItemBlockPersonal names them): the placing player owns them; a
// block that keeps its contents in its dropped item takes them back when placed
public class BlockPersonal extends BlockMachine {

    public BlockPersonal() {
        super("blockPersonal");
    }

    @Override
    public void func_180633_a(World world, BlockPos pos, IBlockState state, EntityLivingBase placer, ItemStack stack) {
        super.func_180633_a(world, pos, state, placer, stack);
        TileEntity tile = world.func_175625_s(pos);
        // Other placers, and tiles without an owner, get no owner.
        if (tile instanceof IOwnerBlock && placer instanceof EntityPlayer) {
            ((IOwnerBlock) tile).setOwner(placer.func_110124_au());
        }
        // Missing keys read as empty compounds, 0 and false, so an item without saved data gives
        // an empty chest or tank, passes state 0 and leaves both access flags off.
        NBTTagCompound nbt = StackUtil.getNbtData(stack);
        if (tile instanceof TileEntityPersonalChest) {
            TileEntityPersonalChest chest = (TileEntityPersonalChest) tile;
            chest.inv.readFromNBT(nbt.func_74775_l("ItemsStored"));
            chest.loadFromState(nbt.func_74771_c("Value"));
            chest.allowView = nbt.func_74767_n("Allow");
            chest.allowTeam = nbt.func_74767_n("Team");
        } else if (tile instanceof TileEntityPersonalEnergyStorage) {
            ((TileEntityPersonalEnergyStorage) tile).setType(ItemBlockPersonal.getTier(stack), ItemBlockPersonal.getMaxEnergy(stack));
        } else if (tile instanceof TileEntityPersonalTank) {
            TileEntityPersonalTank tank = (TileEntityPersonalTank) tile;
            // The tank reads the Fluid tag, then the same state byte and access flags as the
            // chest.
            tank.tank.readFromNBT(nbt.func_74775_l("Fluid"));
            tank.loadFromState(nbt.func_74771_c("Value"));
            tank.allowView = nbt.func_74767_n("Allow");
            tank.allowTeam = nbt.func_74767_n("Team");
        }
    }

    // a block that drops itself with its contents drops nothing else
    @Override
    public List<ItemStack> getDrops(IBlockAccess world, BlockPos pos, IBlockState state, int fortune) {
        // getLocalTile is preferred when it is set; otherwise the tile is looked up at pos.
        TileEntity tile = this.getLocalTile() == null ? world.func_175625_s(pos) : this.getLocalTile();
        // Tiles that are not item containers fall back to the base machine block's drops.
        return tile instanceof IItemContainer ? ((IItemContainer) tile).getDrops() : super.getDrops(world, pos, state, fortune);
    }

    @Override
    public List<ItemStack> getWrenchDrops(World world, BlockPos pos, IBlockState state, TileEntity te, EntityPlayer player, int fortune) {
        // The wrench follows the same rule, using the tile it was handed instead of a lookup.
        return te instanceof IItemContainer ? ((IItemContainer) te).getDrops() : super.getWrenchDrops(world, pos, state, te, player, fortune);
    }
}
