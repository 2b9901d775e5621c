/*
 * Drives a TestServer player through items that carry their own inventories, and through modifier
 * items fitted into a furnace with the machine tool. The first group is the tool box, stack
 * limiter, upgrade container, nuclear jetpack, crop analyzer, crop breeder and the filtered
 * scanners. Each test runs commands in order, as a player would. Click numbers are slot indices of
 * whatever screen is open at the time, and reopening or reading the stack's NBT checks what the
 * item kept. slot reads the player's own inventory directly, outside any screen.
 */
package ic2.core.item.inv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ic2.api.classic.crops.ClassicCrops;
import ic2.api.crops.CropCard;
import ic2.api.item.ElectricItem;
import ic2.core.IC2;
import ic2.core.TestServer;
import ic2.core.block.base.tile.TileEntityMachine;
import ic2.core.item.crop.ItemCropSeed;
import ic2.core.item.inv.container.ContainerCropAnalyzer;
import ic2.core.item.inv.inventories.CropAnalyzerInventory;

import org.junit.Test;

import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;

public class ItemInventoryTest {

    static ItemStack slot(TestServer test, int slot) {
        return test.server.getPlayer().field_71071_by.func_70301_a(slot);
    }

    @Test
    public void toolBoxKeepsTheWrenchAfterItsScreenCloses() throws Exception {
        TestServer test = new TestServer();
        test.run("give ic2:toolBox", "give ic2:wrench", "give dirt", "hold 0", "use 0 70 0", "click 36", "click 0", "click 37", "click 1", "click 37", "close");
        // the dirt stays with the player, the box is marked full
        assertEquals(1, slot(test, 0).func_77960_j());
        // After reopening, the wrench is in box slot 0 and the dirt is back at 37. No slot 1 is
        // listed, so the box kept only the wrench.
        String open = test.run("use 0 70 0", "inventory");
        assertTrue(open, open.contains("0: 1xic2:wrench@0") && open.contains("37: 1xminecraft:dirt@0") && !open.contains("\n1: "));
        // emptied again, it is an empty box
        test.run("click 0", "click 36", "close");
        // Emptied, the box's damage value goes back to 0, and the wrench sits in the player's slot
        // 1.
        assertEquals(0, slot(test, 0).func_77960_j());
        assertEquals("1xic2:wrench@0", slot(test, 1).toString());
    }

    @Test
    public void stackLimiterKeepsItsItemAndLimitWithin1To128() throws Exception {
        TestServer test = new TestServer();
        // Payloads change a slot's limit from 64. Index 3 drops by 10 to 54. Index 4 rises by 100
        // but stops at 128. Index 5 is left at 64.
        test.run("give ic2:stackLimiter", "give stone 5", "hold 0", "use 0 70 0", "click 40", "click 3", "click 40",
                "button payload 3 -10", "button payload 4 100", "close");
        String open = test.run("use 0 70 0", "inventory");
        // The limiter keeps a single stone as its pattern, while the player still has all 5.
        assertTrue(open, open.contains("3: 1xminecraft:stone@0") && open.contains("40: 5xminecraft:stone@0"));
        String data = slot(test, 0).func_77978_p().toString();
        assertTrue(data, data.contains("Amount:54,Index:3") && data.contains("Amount:128,Index:4") && data.contains("Amount:64,Index:5"));
        // 54 - 100 would go below the bottom, so the limit stops at 1.
        test.run("button payload 3 -100", "close");
        assertTrue(slot(test, 0).func_77978_p().toString().contains("Amount:1,Index:3"));
    }

    @Test
    public void upgradeContainerAndNuclearJetpackKeepWhatTheyTake() throws Exception {
        TestServer test = new TestServer();
        test.run("give ic2:upgradeContainer", "give ic2:upgradeContainer", "give ic2:upgrade 1", "give ic2:nuclearJetpack", "give ic2:reactorPlating", "hold 0",
                "use 0 70 0", "click 32", "click 0", "click 31", "click 1", "click 31", "close");
        String open = test.run("use 0 70 0", "inventory", "close");
        // The upgrade was taken into slot 0. The second upgrade container clicked toward slot 1 is
        // back at 31 and slot 1 is empty, so the container does not take one of its own kind.
        assertTrue(open, open.contains("0: 1xic2:upgrade@0") && open.contains("31: 1xic2:upgradeContainer@0") && !open.contains("\n1: "));
        // the jetpack's reactor grid opens with the side inventory key held down
        IC2.keyboard.processKeyUpdate(test.server.getPlayer(), 1 << 3);
        // With the key flag set, using the jetpack opens its reactor grid rather than the jetpack
        // itself. The plating put in slot 12 is still there after reopening.
        test.run("hold 3", "use 0 70 0", "click 56", "click 12", "close");
        String jetpack = test.run("use 0 70 0", "inventory");
        assertTrue(jetpack, jetpack.startsWith("Opened ContainerNuclearJetpack") && jetpack.contains("12: 1xic2:reactorPlating@0"));
    }

    @Test
    public void accessModifierInAMachineStopsExtractionOnOneFace() throws Exception {
        TestServer test = new TestServer();
        // read the furnace's slots, turn its output's (slot 2) north face from export to none, save
        test.run("setblock 0 64 0 ic2:blockMachineLV 2", "give ic2:slotAccessUpgrade", "give ic2:machineTool", "hold 0", "use 0 64 0", "use 0 70 0", "button 14", "button 102", "close");
        // the machine tool puts it into the furnace's first modifier slot
        test.run("hold 1", "use 0 64 0", "click 32", "click 0", "close");
        TileEntityMachine furnace = (TileEntityMachine) test.server.getWorld(0).func_175625_s(new BlockPos(0, 64, 0));
        // Five ingots are placed straight into the output slot, so there is something to extract.
        furnace.setStackInSlot(2, new ItemStack(Items.field_151042_j, 5));
        // The fitted modifier closes the north face, while south still gives out one ingot per
        // extract.
        assertEquals("Nothing to extract\n", test.run("extract 0 64 0 north"));
        assertEquals("Extracted 1xminecraft:iron_ingot@0\n", test.run("extract 0 64 0 south"));
        // taken out again, the furnace's own rules come back
        test.run("use 0 64 0", "click 0", "click 32", "close");
        // With the modifier taken out again, the north face gives out ingots once more.
        assertEquals("Extracted 1xminecraft:iron_ingot@0\n", test.run("extract 0 64 0 north"));
    }

    @Test
    public void sideAndTypeModifiersMoveSlotsBetweenFaces() throws Exception {
        TestServer test = new TestServer();
        // side modifier in one furnace: its input (slot 0) also on the north face
        test.run("setblock 0 64 0 ic2:blockMachineLV 2", "setblock 2 64 0 ic2:blockMachineLV 2", "give ic2:slotSideUpgrade", "give ic2:slotTypeUpgrade", "give ic2:machineTool",
                "hold 0", "use 0 64 0", "use 0 70 0", "button 2", "button 102", "close", "hold 2", "use 0 64 0", "click 32", "click 0", "close");
        // With the side modifier, the north face takes the dust; without it, that face takes
        // nothing.
        assertEquals("Inserted 1 of 1\n", test.run("insert 0 64 0 north ic2:ironDust 1"));
        // type modifier in the other: the outputs only on the bottom face
        test.run("hold 1", "use 2 64 0", "use 0 70 0", "button 14", "button 15", "button 16", "button 17", "button 12", "button 102", "close",
                "hold 2", "use 2 64 0", "click 33", "click 0", "close");
        TileEntityMachine furnace = (TileEntityMachine) test.server.getWorld(0).func_175625_s(new BlockPos(2, 64, 0));
        furnace.setStackInSlot(2, new ItemStack(Blocks.field_150348_b, 5));
        // After the type modifier, the south face has no inventory at all, while the bottom face
        // gives out the output.
        assertEquals("No inventory on that side\n", test.run("extract 2 64 0 south"));
        assertEquals("Extracted 1xminecraft:stone@0\n", test.run("extract 2 64 0 down"));
    }

    @Test
    public void comparatorToolSetsAModeForOneSide() throws Exception {
        TestServer test = new TestServer();
        // sneaking with the machine tool: side 0 (down) gets the first mode, inverted
        test.run("setblock 0 64 0 ic2:blockMachineLV 2", "give ic2:machineTool", "hold 0", "use 0 64 0 up sneak", "button 3", "button 5", "button 7", "close");
        String data = test.run("blockdata 0 64 0");
        // Only side 0 stores a mode and an inverted flag, while the block's general Inverted flag
        // stays false.
        assertTrue(data, data.contains("Mode0:\"Progress\"") && data.contains("Inverted0:1b") && data.contains("Inverted:0b"));
        BlockPos pos = new BlockPos(0, 64, 0);
        net.minecraft.world.World world = test.server.getWorld(0);
        ic2.core.block.base.BlockCommonContainer block = (ic2.core.block.base.BlockCommonContainer) world.func_180495_p(pos).func_177230_c();
        // With no progress and side 0 inverted, the down face reads 15. The up face has no mode of
        // its own and reads 0.
        assertEquals(15, block.getComparatorOutput(world.func_180495_p(pos), world, pos, EnumFacing.DOWN));
        assertEquals(0, block.getComparatorOutput(world.func_180495_p(pos), world, pos, EnumFacing.UP));
    }

    @Test
    public void cropAnalyzerScansABagALevelATickFromItsBattery() throws Exception {
        TestServer test = new TestServer();
        CropCard wheat = ClassicCrops.instance.getCropCard(new ResourceLocation("ic2", "Wheat"));
        // A wheat seed bag with values 5, 6 and 7, not yet scanned, goes into the player's slot 3.
        test.server.getPlayer().field_71071_by.func_70299_a(3, ItemCropSeed.generateItemStack(wheat, 5, 6, 7, 0));
        test.run("give ic2:cropAnalyzer", "give ic2:battery");
        ElectricItem.manager.charge(slot(test, 1), 10000, 5, true, false);
        test.run("hold 0", "use 0 70 0", "click 33", "click 0", "click 31", "click 2", "tick 2");
        CropAnalyzerInventory inv = ((ContainerCropAnalyzer) test.server.getPlayer().field_71070_bA).getGuiHolder();
        // Two ticks give two scan levels, and the seed's name and growth can already be read.
        assertEquals(2, inv.getScannedLevel());
        assertEquals("Wheat", inv.getSeedName());
        assertEquals(5, inv.getSeedGrowth());
        // fully scanned, the bag moves on; 200 EU a level
        String done = test.run("tick 5", "inventory");
        // After four levels the bag has moved to slot 1 with Scan 4. The battery paid 4 × 200 =
        // 800 of its 10000, leaving 9200.
        assertTrue(done, done.contains("1: 1xic2:cropSeed@0{Crop:\"ic2:Wheat\",Growth:5b,Gain:6b,Resistance:7b,Scan:4b}") && done.contains("2: 1xic2:battery@0{charge:9200}"));
        // With no bag left to scan, the level reads -1.
        assertEquals(-1, inv.getScannedLevel());
    }

    @Test
    public void cropBreederListsWhatItsParentsBreed() throws Exception {
        TestServer test = new TestServer();
        // wheat and potato as parents (a third pick of wheat while only one parent is set breeds nothing)
        String one = test.run("give ic2:cropBreeder", "hold 0", "use 0 70 0", "click 0", "button payload 2 true", "inventory");
        // With only one parent set, slot 13 stays empty.
        assertTrue(one, !one.contains("\n13: "));
        String bred = test.run("click 1", "button payload 2 true", "inventory");
        // With both parents set, the result in slot 13 is a stack of 18 seeds.
        assertTrue(bred, bred.contains("10: 1xic2:cropSeed@0{Crop:\"ic2:Potato\"") && bred.contains("13: 18xic2:cropSeed@0{Crop:\"ic2:Wheat\""));
        // a click on a parent takes it out; the parents stay in the item
        test.run("click 9", "close");
        String reopened = test.run("use 0 70 0", "inventory");
        // After the click on slot 9 and reopening, slot 9 is empty and the potato parent at 10
        // remains.
        assertTrue(reopened, !reopened.contains("\n9: ") && reopened.contains("10: 1xic2:cropSeed@0{Crop:\"ic2:Potato\""));
        String cleared = test.run("button payload 2 false", "inventory");
        // Payload false clears the remaining parent as well.
        assertTrue(cleared, !cleared.contains("\n10: "));
    }

    @Test
    public void scannerFiltersKeepAGhostBlockOrFluid() throws Exception {
        TestServer test = new TestServer();
        // the side inventory key and a right-click open the filter; a click with stone held sets a ghost, one with nothing held clears it
        test.run("give ic2:filteredScanner", "give ic2:filteredFluidScanner", "give stone", "give lava_bucket", "key SideInventory down", "hold 0",
                "use 0 70 0", "click 38", "click 0", "click 1", "click 38", "click 1", "close");
        String data = slot(test, 0).func_77978_p().toString();
        // The ghost stone is stored in NBT slot 0, and slot 1 is stored as air after the
        // empty-handed click.
        assertTrue(data, data.contains("{Slot:0b,id:\"minecraft:stone\",Count:1b") && data.contains("{Slot:1b,id:\"minecraft:air\""));
        // Setting the ghost did not use up the player's stone.
        assertEquals("1xminecraft:stone@0", slot(test, 2).toString());
        test.run("hold 1", "use 0 70 0", "click 39", "click 4", "click 39", "close");
        // The fluid scanner keeps lava from the bucket as its filter in the stack's FluidData.
        assertTrue(slot(test, 1).func_77978_p().toString().contains("FluidData:[{FluidName:\"lava\""));
    }
}
