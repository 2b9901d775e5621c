/*
 * Opens one of two screens on a tile, and only on the simulating side. Sneaking opens the
 * comparator screen, but only if the tile has a comparator manager with at least one mode.
 * Otherwise the machine screen opens, if the tile has an inventory handler. The comparator
 * screen's edits come back through onNetworkEvent, which checks the target's distance before
 * loading the modes.
 */
package ic2.core.item.inv.items;

import ic2.api.classic.network.ICustomNetworkItemEventListener;
import ic2.api.classic.network.INetworkFieldData;
import ic2.core.IC2;
import ic2.core.block.base.tile.TileEntityBlock;
import ic2.core.block.base.util.comparator.ComparatorManager;
import ic2.core.block.base.util.comparator.IHasComparator;
import ic2.core.inventory.management.IHasHandler;
import ic2.core.inventory.management.InventoryHandler;
import ic2.core.item.inv.inventories.InventoryComparatorTool;
import ic2.core.item.inv.inventories.InventoryMachineTool;
import ic2.core.network.fieldEvents.custom.NBTFieldPacket;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

// used on a machine: its five modifier slots; sneaking: its comparator modes for each side
public class ItemMachineTool extends Item implements ICustomNetworkItemEventListener {

    public ItemMachineTool() {
        this.func_77625_d(1);
    }

    @Override
    public EnumActionResult onItemUseFirst(EntityPlayer player, World world, BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ, EnumHand hand) {
        TileEntity tile = world.func_175625_s(pos);
        ComparatorManager manager = tile instanceof IHasComparator ? ((IHasComparator) tile).getManager() : null;
        InventoryHandler handler = tile instanceof IHasHandler ? ((IHasHandler) tile).getHandler() : null;
        // Sneaking never falls back to the machine screen, nor the other way round. With nothing
        // to open, PASS lets the click go on as usual: for example, sneaking at a machine that has
        // a handler but no comparator modes.
        if (player.func_70093_af() ? manager == null || manager.getModes().isEmpty() : handler == null) {
            return EnumActionResult.PASS;
        }
        if (IC2.platform.isSimulating()) {
            IC2.platform.launchGui(player, player.func_70093_af() ? new InventoryComparatorTool(player.func_184586_b(hand), pos, manager) : new InventoryMachineTool(tile, handler), hand);
        }
        return EnumActionResult.SUCCESS;
    }

    // the comparator screen's save: the modes for the block at "Pos"
    @Override
    public void onNetworkEvent(ItemStack stack, EntityPlayer player, INetworkFieldData data) {
        // Any other data type becomes an empty tag, which fails the "Server" check below.
        NBTTagCompound nbt = data instanceof NBTFieldPacket ? ((NBTFieldPacket) data).getNBTData() : new NBTTagCompound();
        int[] pos = nbt.getIntArray("Pos");
        // Needs "Server" set and at least three coordinates; any extra entries are ignored.
        if (!nbt.func_74767_n("Server") || pos.length < 3) {
            return;
        }
        BlockPos target = new BlockPos(pos[0], pos[1], pos[2]);
        // A squared distance of 64 means edits are refused for blocks more than 8 blocks from the
        // player.
        if (player.func_174818_b(target) > 64.0D) {
            return;
        }
        TileEntity tile = player.field_70170_p.func_175625_s(target);
        ComparatorManager manager = tile instanceof IHasComparator ? ((IHasComparator) tile).getManager() : null;
        if (manager != null) {
            // A missing "Data" tag reads as an empty compound.
            manager.readFromNBT(nbt.func_74775_l("Data"));
            // The tile is marked for saving; only TileEntityBlock tiles also get their comparators
            // refreshed.
            tile.func_70296_d();
            if (tile instanceof TileEntityBlock) {
                ((TileEntityBlock) tile).updateComparators();
            }
        }
    }
}
