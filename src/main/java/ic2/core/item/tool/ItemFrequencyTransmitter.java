/*
 * Carries the first clicked teleporter between uses in the held stack's Target tag, its only
 * state. The first click on a teleporter stores it, and the second reads it back, links it and
 * clears it.
 */
package ic2.core.item.tool;

import ic2.api.classic.tile.ITeleporterTarget;
import ic2.api.classic.tile.ITeleporterTarget.TeleporterTarget;
import ic2.core.block.machine.high.TileEntityTeleporter;
import ic2.core.util.misc.StackUtil;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

// links teleporters and hubs: used on one it remembers it, used then on another it sets the first one's target to it
public class ItemFrequencyTransmitter extends Item {

    @Override
    public EnumActionResult onItemUseFirst(EntityPlayer player, World world, BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ, EnumHand hand) {
        TileEntity tile = world.func_175625_s(pos);
        // Any other block passes, so that block's own use can still run.
        if (!TileEntityTeleporter.isTeleporter(tile)) {
            return EnumActionResult.PASS;
        }
        NBTTagCompound nbt = StackUtil.getOrCreateNbtData(player.func_184586_b(hand));
        TeleporterTarget here = new TeleporterTarget((ITeleporterTarget) tile);
        if (!nbt.func_74764_b("Target")) {
            nbt.func_74782_a("Target", here.writeToNBT());
            return EnumActionResult.SUCCESS;
        }
        // The stored target is turned back into its tile entity. If that block is gone, is no
        // longer a teleporter, or is the block clicked now, nothing is linked.
        TileEntity first = new TeleporterTarget(nbt.func_74775_l("Target")).getTile();
        if (TileEntityTeleporter.isTeleporter(first) && first != tile) {
            ((ITeleporterTarget) first).setTarget(here);
        }
        // The tag is dropped whether or not the link was made, so a failed second click starts a
        // fresh pairing on the next one.
        nbt.func_82580_o("Target");
        return EnumActionResult.SUCCESS;
    }
}
