/*
 * Checks the canner (ic2:blockMachineLV meta 6) filling a cell, a fuel can and a foam sprayer and
 * taking the heat out of a condensator. The container goes in through the east face, what fills it
 * through the up face and redstone as power through the down face; results come out of the north
 * face. Timed runs use MachineTest.ticksUntil, which ticks and pulls the output each tick.
 */
package ic2.core.block.machine;

import static ic2.core.block.machine.MachineTest.ticksUntil;
import static ic2.core.block.machine.MachineTest.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import ic2.api.item.ICustomDamageItem;
import ic2.core.TestServer;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.platform.registry.Ic2States;

import org.junit.Test;

import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;

public class CannerTest {

    @Test
    public void cannerFillsACellWithWhatTheRegistryNames() throws Exception {
        TestServer test = new TestServer();
        test.run("setblock 0 64 0 ic2:blockMachineLV 6", "insert 0 64 0 east ic2:cell 1", "insert 0 64 0 up ic2:hydratedCoalClump 3", "insert 0 64 0 down redstone 1");
        // the canner's filter takes only what fills the cell
        assertEquals("Inserted 0 of 1\n", test.run("insert 0 64 0 up dirt 1"));
        // the cell went to the slot the east face fills, the clumps through the canner's own filter
        assertTrue(test.run("use 0 64 0", "inventory").endsWith("0: 3xic2:hydratedCoalClump@0\n1: 1xminecraft:redstone@0\n3: 1xic2:cell@0\n"));
        // 51 is the first tick on which the north face gives up the filled cell.
        assertEquals(51, ticksUntil(test, "0 64 0", "1xic2:hydratedCoalCell", 200));
    }

    @Test
    public void cannerFillsAFuelCanFromCoalDust() throws Exception {
        TestServer test = new TestServer();
        // 601 ticks with two redstones of power are enough for all six dusts.
        test.run("setblock 0 64 0 ic2:blockMachineLV 6", "insert 0 64 0 east ic2:itemFuelCan 1", "insert 0 64 0 up ic2:coalDust 6", "insert 0 64 0 down redstone 2", "tick 601");
        // six coal dusts of 1600 each
        assertEquals("Extracted 1xic2:itemFuelCan@0{fuel:9600}\n", test.run("extract 0 64 0 north 1"));
    }

    @Test
    public void fuelCansStackToOne() throws Exception {
        TestServer test = new TestServer();
        test.run("setblock 0 64 0 ic2:blockMachineLV 6");
        // The east side takes only one of the two fuel cans offered.
        assertEquals("Inserted 1 of 2\n", test.run("insert 0 64 0 east ic2:itemFuelCan 2"));
    }

    @Test
    public void cannerTakesTheHeatOutOfACondensatorWithRedstone() throws Exception {
        TestServer test = new TestServer();
        ItemStack condensator = Ic2Items.reactorCondensator.func_77946_l();
        ICustomDamageItem item = (ICustomDamageItem) condensator.func_77973_b();
        // The condensator is set to 10000 heat before it goes in.
        item.setCustomDamage(condensator, 10000);
        test.run("setblock 0 64 0 ic2:blockMachineLV 6");
        TileEntity canner = tile(test, 0);
        IItemHandler east = canner.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, EnumFacing.EAST);
        // Each insertItem returns what did not fit, so the condensator moves on until a slot takes
        // it and the rest of the loop passes on the empty remainder.
        for (int i = 0; i < east.getSlots(); i++) {
            condensator = east.insertItem(i, condensator, false);
        }
        // Two redstones go in up as what empties the condensator, one down as power.
        test.run("insert 0 64 0 up redstone 2", "insert 0 64 0 down redstone 1", "tick 60");
        // one redstone takes 10000 heat out; the emptied condensator goes to the output
        ItemStack out = canner.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, EnumFacing.NORTH).extractItem(0, 1, false);
        assertEquals(Ic2Items.reactorCondensator.func_77973_b(), out.func_77973_b());
        assertEquals(0, item.getCustomDamage(out));
        // One of the two up-face redstones is left in slot 0 after 60 ticks.
        assertTrue(test.run("use 0 64 0", "inventory").endsWith("slots)\n0: 1xminecraft:redstone@0\n"));
    }

    @Test
    public void cannerFillsTheFoamSprayerFromPelletsAndItPutsFoamOnABlock() throws Exception {
        TestServer test = new TestServer();
        test.run("setblock 0 64 0 ic2:blockMachineLV 6", "insert 0 64 0 east ic2:cfSprayer 1", "insert 0 64 0 up ic2:constructionFoamPellet 4", "insert 0 64 0 down redstone 2");
        // 26 foam a pellet: after the third no fourth fits, and the sprayer goes out
        assertTrue(ticksUntil(test, "0 64 0", "1xic2:cfSprayer@0{foam:78}", 300) > 0);
        // The sprayer that ticksUntil pulled out is in the player's inventory and is used on the
        // stone's top face, so the foam lands above it at y=65.
        test.run("setblock 5 64 0 minecraft:stone", "use 5 64 0 up");
        assertSame(Ic2States.constructionFoam, test.server.getWorld(0).func_180495_p(new BlockPos(5, 65, 0)));
        // Placing one foam block takes the sprayer from 78 to 77.
        assertTrue(test.run("inventory").contains("1xic2:cfSprayer@0{foam:77}"));
    }
}
