/*
 * Drives the crop machines end to end through a TestServer. Each test places a machine by block id
 * and meta at 0 64 0 and feeds it energy, items or seed bags through commands, a held stack or
 * direct slot writes. It then runs game ticks and checks the printed block data, the inventory
 * listing or the crop tile's state. The helpers power and hold act on the server's one world and
 * player, and CropTest's card, plant and setSize helpers supply the seed bags and planted crop
 * sticks.
 */
package ic2.core.block.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ic2.api.energy.tile.IEnergySink;
import ic2.core.TestServer;
import ic2.core.block.base.tile.TileEntityMachine;
import ic2.core.item.crop.ItemCropSeed;
import ic2.core.platform.registry.Ic2Items;

import org.junit.Test;

import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;

public class CropMachinesTest {

    /**
     * Sends amount EU into the tile at x 64 0 from above, with 32 as the voltage argument. The
     * cast throws a ClassCastException unless that tile is an energy sink, so this must run after
     * the setblock that places the machine.
     */
    static void power(TestServer test, int x, int amount) {
        ((IEnergySink) test.server.getWorld(0).func_175625_s(new BlockPos(x, 64, 0))).injectEnergy(EnumFacing.UP, amount, 32);
    }

    static void hold(TestServer test, ItemStack stack) {
        // Replaces whatever the main hand held, so the next use or click command acts on this
        // stack.
        test.server.getPlayer().setHeldItem(EnumHand.MAIN_HAND, stack);
    }

    @Test
    public void cropAnalyzerScansASeedBagLevelByLevelForEnergy() throws Exception {
        TestServer test = new TestServer();
        // The two redstone go in from below as the energy supply, before any seed bag is present.
        test.run("setblock 0 64 0 ic2:blockMachineLV 9", "insert 0 64 0 down redstone 2");
        hold(test, ItemCropSeed.generateItemStack(CropTest.card("Reed"), 1, 2, 3, 0));
        // Opens the screen with the bag in hand and moves the bag in with two clicks. After 150
        // ticks the bag should have reached only scan level 1.
        test.run("use 0 64 0", "click 34", "click 1", "tick 150");
        assertTrue(test.run("blockdata 0 64 0").contains("Scan:1b"));
        test.run("tick 300");
        // 300 more ticks bring the bag to level 4, and extracting from the north face must give
        // back the same crop and stats with only Scan raised.
        assertTrue(test.run("extract 0 64 0 north").contains("1xic2:cropSeed@0{Crop:\"ic2:Reed\",Growth:1b,Gain:2b,Resistance:3b,Scan:4b}"));
    }

    @Test
    public void cropAnalyzerTakesARedstoneOnlyWhileItFits() throws Exception {
        TestServer test = new TestServer();
        // two redstone fill its 1000 EU, scanning uses 2 a tick, the third waits
        test.run("setblock 0 64 0 ic2:blockMachineLV 9", "insert 0 64 0 down redstone 3", "insert 0 64 0 up ic2:cropSeed 1", "tick 3");
        // Following the note above, 1000 EU less 2 EU for each of 3 ticks leaves 994. The trailing
        // comma stops a longer number such as 9940 from matching.
        assertTrue(test.run("blockdata 0 64 0").contains("energy:994,"));
    }

    @Test
    public void seedManagerStoresScannedBagsByStatsAndGivesThemBack() throws Exception {
        TestServer test = new TestServer();
        test.run("setblock 0 64 0 ic2:blockMachineLV2 3");
        // Gives the manager its 32 EU and five ticks before any bag goes in.
        power(test, 0, 32);
        test.run("tick 5");
        hold(test, ItemCropSeed.generateItemStack(CropTest.card("Reed"), 1, 2, 3, 4));
        test.run("use 0 64 0", "click 56", "click 0");
        // A second bag of the same crop with stats 5, 5, 5, stored through a second slot.
        hold(test, ItemCropSeed.generateItemStack(CropTest.card("Reed"), 5, 5, 5, 4));
        test.run("click 56", "click 1", "tick 5");
        // The trailing newline pins the slot count at exactly 65.
        assertTrue(test.run("inventory").contains("ContainerSeedManager (window 1, 65 slots)\n"));
        // the second bag of the crop is the second of the list of all crops: slot 1, one bag
        assertEquals("Pressed button 3 (33)\n", test.run("button 3 " + (1 | 1 << 5)));
        assertTrue(test.run("inventory").contains("1xic2:cropSeed@0{Crop:\"ic2:Reed\",Growth:5b,Gain:5b,Resistance:5b,Scan:4b}"));
        // 0 | 1 << 5 = 32 takes one bag from slot 0, the one with stats 1, 2, 3.
        assertTrue(test.run("button 3 " + (0 | 1 << 5), "inventory").contains("Growth:1b,Gain:2b,Resistance:3b"));
        // With both bags taken out, the stored data keeps one entry whose list is empty.
        assertTrue(test.run("blockdata 0 64 0").contains("Data:[{Entries:[],Card:\"Empty\"}]"));
    }

    @Test
    public void seedManagerScreenShowsTheStoredBagsAndItsButtonsTakeOneOut() throws Exception {
        TestServer test = new TestServer();
        test.run("setblock 0 64 0 ic2:blockMachineLV2 3");
        power(test, 0, 32);
        test.run("tick 5", "use 0 64 0");
        hold(test, ItemCropSeed.generateItemStack(CropTest.card("Reed"), 1, 2, 3, 4));
        test.run("click 56", "click 0", "tick 5");
        // While stored, the bag shows in slot 4 with the display tags Visible and CropCount. After
        // button 12 takes it out, slot 56 holds it without those tags.
        assertTrue(test.run("inventory").contains("4: 1xic2:cropSeed@0{Crop:\"ic2:Reed\",Growth:1b,Gain:2b,Resistance:3b,Scan:4b,Visible:1b,CropCount:1}"));
        assertEquals("Pressed button 12\n", test.run("button 12"));
        assertTrue(test.run("inventory").contains("56: 1xic2:cropSeed@0{Crop:\"ic2:Reed\",Growth:1b,Gain:2b,Resistance:3b,Scan:4b}"));
        test.run("button 5");
        // Button 5 changes the saved comparator, which then reads StatGrowth.
        assertTrue(test.run("blockdata 0 64 0").contains("Comparator:\"StatGrowth\""));
    }

    @Test
    public void anOverclockerInTheHarvesterScreenShortensItsDelay() throws Exception {
        TestServer test = new TestServer();
        // Gives the player an upgrade, opens the screen and moves the upgrade from slot 41 to slot
        // 9. NextDelay:10 in the data shows that the machine counted it.
        test.run("setblock 0 64 0 ic2:blockMachineMV 11", "give ic2:upgrade", "use 0 64 0", "click 41", "click 9");
        assertTrue(test.run("blockdata 0 64 0").contains("NextDelay:10"));
    }

    @Test
    public void anOverclockerShiftClickedIntoTheHarvesterGoesToItsUpgradeSlots() throws Exception {
        TestServer test = new TestServer();
        // The same upgrade arrives through a click with extra arguments instead of a chosen target
        // slot, and it must give the same NextDelay.
        test.run("setblock 0 64 0 ic2:blockMachineMV 11", "give ic2:upgrade", "use 0 64 0", "click 41 0 1");
        assertTrue(test.run("blockdata 0 64 0").contains("NextDelay:10"));
    }

    @Test
    public void cropHarvesterEmptiesRipeCropsIntoItsSlots() throws Exception {
        TestServer test = new TestServer();
        test.run("setblock 0 64 0 ic2:blockMachineMV 11");
        power(test, 0, 128);
        TileEntityCrop crop = CropTest.plant(test, 1, "Reed", 0);
        test.run("tick 100");
        // A freshly planted size-1 crop gives nothing in 100 ticks, so the item list stays empty.
        assertTrue(test.run("blockdata 0 64 0").contains("Items:[]"));
        // Forcing size 3 through a save-and-load round trip makes the crop ripe without waiting
        // for growth.
        CropTest.setSize(crop, 3);
        test.run("tick 300");
        assertTrue(test.run("blockdata 0 64 0").contains("id:\"minecraft:reeds\",Count:2b"));
        // The harvest takes two reeds into the machine and resets the crop to size 1.
        assertEquals(1, crop.getCurrentSize());
    }

    @Test
    public void seedManagerSortsItsListsByTheChosenStatAndInvertsThem() throws Exception {
        TestServer test = new TestServer();
        test.run("setblock 0 64 0 ic2:blockMachineLV2 3");
        power(test, 0, 32);
        test.run("tick 5", "use 0 64 0");
        for (int i = 0; i < 3; i++) {
            // The three bags have growth 1, 6 and 11 (1 + i * 5), and each is clicked into screen
            // slot i.
            hold(test, ItemCropSeed.generateItemStack(CropTest.card("Reed"), 1 + i * 5, 1, 1, 4));
            test.run("click 56", "click " + i);
        }
        // Button 4 0 and button 5 0 set the sorting and the comparator, which the data must show
        // as Sorting:1b and StatGrowth.
        test.run("tick 5", "button 4 0", "button 5 0", "tick 5");
        String data = test.run("blockdata 0 64 0");
        assertTrue(data, data.contains("Comparator:\"StatGrowth\"") && data.contains("Sorting:1b"));
        // The bag taken from slot 0 has Growth 11, so the list runs highest first. After button 4
        // 1 the same slot gives the bag with Growth 1.
        assertTrue(test.run("button 3 " + (0 | 1 << 5), "inventory").contains("Growth:11b"));
        test.run("button 4 1", "tick 5");
        assertTrue(test.run("button 3 " + (0 | 1 << 5), "inventory").contains("Growth:1b"));
    }

    @Test
    public void cropmatronFeedsAndWatersTheCropsAroundIt() throws Exception {
        TestServer test = new TestServer();
        // The crop at x 2 is planted before the machine is placed at x 0.
        TileEntityCrop crop = CropTest.plant(test, 2, "Reed", 0);
        test.run("setblock 0 64 0 ic2:blockMachineLV 13");
        TileEntityMachine cropmatron = (TileEntityMachine) test.server.getWorld(0).func_175625_s(new BlockPos(0, 64, 0));
        // Fertilizer goes in slot 0 and a hydration cell in slot 3, each a fresh copy of the
        // registry stack.
        cropmatron.setStackInSlot(0, Ic2Items.fertilizer.func_77946_l());
        cropmatron.setStackInSlot(3, Ic2Items.hydrationCell.func_77946_l());
        power(test, 0, 32);
        test.run("tick 100");
        assertEquals(100, crop.getStorageNutrients());
        assertEquals(200, crop.getStorageWater());
        // After 100 ticks the crop holds 100 nutrients and 200 water, and the machine's item list
        // is empty, so both items were used up.
        assertTrue(test.run("blockdata 0 64 0").contains("Items:[]"));
    }
}
