/*
 * Checks how TransporterManager moves items. A placed machine is reached through a capability
 * transporter that keeps to its faces. A cached wrapper holds changes until they are applied, and
 * a ranged wrapper keeps to its slot range and filters. In these calls a final true makes the move
 * happen, and the stack that comes back tells how much moved.
 */
package ic2.core.inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ic2.core.TestServer;
import ic2.core.block.personal.base.misc.PersonalInventory;
import ic2.core.inventory.transport.IItemTransporter;
import ic2.core.inventory.transport.TransporterManager;
import ic2.core.inventory.transport.transporter.CapabilityTransporter;
import ic2.core.inventory.transport.wrapper.ChachedInventory;
import ic2.core.inventory.transport.wrapper.RangedInventoryWrapper;

import org.junit.Test;

import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;

public class TransportTest {

    @Test
    public void machinesAreReachedThroughTheirSides() throws Exception {
        TestServer test = new TestServer();
        test.run("setblock 0 64 0 ic2:blockMachineLV 2");
        IItemTransporter furnace = TransporterManager.manager.getTransporter(test.server.getWorld(0).func_175625_s(new BlockPos(0, 64, 0)), true);
        assertTrue(furnace instanceof CapabilityTransporter);
        ItemStack dust = new ItemStack(Item.func_111206_d("ic2:ironDust"), 5);
        // The north face takes none of the 5, while the top face takes all 5 into the furnace.
        assertEquals(0, furnace.addItem(dust, EnumFacing.NORTH, true).func_190916_E());
        assertEquals(5, furnace.addItem(dust, EnumFacing.UP, true).func_190916_E());
        // The dust is now inside, but nothing comes out through the top, because that face only
        // imports.
        assertEquals(0, furnace.removeItem(stack -> true, EnumFacing.UP, 5, true).func_190916_E());
    }

    @Test
    public void cachedAndRangedInventoriesKeepToTheirSlots() {
        PersonalInventory inv = new PersonalInventory(3);
        ChachedInventory cached = new ChachedInventory(inv);
        IItemTransporter transporter = TransporterManager.manager.getTransporter(cached, true);
        // The 3 land in the cached copy only: slot 0 of the real inventory stays empty until
        // applyChanges writes them back.
        transporter.addItem(new ItemStack(Items.field_151014_N, 3), EnumFacing.UP, true);
        assertTrue(inv.getStackInSlot(0).func_190926_b());
        cached.applyChanges();
        assertEquals(3, inv.getStackInSlot(0).func_190916_E());
        // the last two slots, the first of them for redstone only
        RangedInventoryWrapper ranged = new RangedInventoryWrapper(inv, 1, 2).addFilters(stack -> stack.func_77973_b() == Items.field_151137_ax, null);
        // Slot 1 refuses the item through its filter, so both land in slot 2. Slot 0, with its
        // earlier 3, lies outside the range and is left as it was.
        TransporterManager.manager.getTransporter(ranged, true).addItem(new ItemStack(Items.field_151014_N, 2), EnumFacing.UP, true);
        assertTrue(inv.getStackInSlot(1).func_190926_b());
        assertEquals(2, inv.getStackInSlot(2).func_190916_E());
    }
}
