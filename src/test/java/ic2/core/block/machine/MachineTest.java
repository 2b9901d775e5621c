/*
 * Holds helpers shared with the other machine tests in this package (ticksUntil, tile, putInSlot
 * are imported by them) and tests of the electric furnace, rotary macerator, induction furnace,
 * upgrades, placement, comparator output, energy input and item names and tooltips. A typical test
 * sets a machine at 0 64 0, feeds it through faces or screen clicks, ticks the world and checks
 * "blockdata" text, tile fields or what ticksUntil pulls out of the north face. Upgrades are given
 * as ic2:upgrade with a meta, often used on a stone block's face first, and then clicked into
 * upgrade slots 3 to 6 with putInSlot.
 */
package ic2.core.block.machine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ic2.api.classic.recipe.ClassicRecipes;
import ic2.api.classic.recipe.machine.MachineOutput;
import ic2.api.energy.tile.IEnergySink;
import ic2.core.TestServer;
import ic2.core.block.base.tile.TileEntityBasicElectricMachine;
import ic2.core.block.base.tile.TileEntityBlock;
import ic2.core.block.base.tile.TileEntityMachine;
import ic2.core.item.recipe.entry.RecipeInputItemStack;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.player.PlayerHandler;
import ic2.core.platform.registry.Ic2Lang;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.platform.registry.Ic2Machines;
import ic2.core.util.misc.StackUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagInt;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class MachineTest {

    // ticks until the machine's side gives the item: how many, or -1
    static int ticksUntil(TestServer test, String pos, String item, int max) {
        for (int i = 1; i <= max; i++) {
            // The tick runs before each check, so a result of 1 means one tick; each check pulls
            // up to 64 from the north face, so anything pulled is gone from the machine even if it
            // does not match.
            test.run("tick");
            if (test.run("extract " + pos + " north 64").contains(item)) {
                return i;
            }
        }
        return -1;
    }

    static TestServer furnaceWithDustAndRedstone() throws Exception {
        TestServer test = new TestServer();
        // An LV meta 2 furnace with one iron dust in through the up face and one redstone down as
        // power.
        test.run("setblock 0 64 0 ic2:blockMachineLV 2", "insert 0 64 0 up ic2:ironDust 1", "insert 0 64 0 down redstone 1");
        return test;
    }

    static <T> T tile(TestServer test, int x) {
        // Unchecked cast to whatever type the caller assigns; a wrong type fails with
        // ClassCastException at the caller, not here.
        return (T) test.server.getWorld(0).func_175625_s(new BlockPos(x, 64, 0));
    }

    // puts the held stack of hotbar slot 0 into the open machine's slot
    static void putInSlot(TestServer test, String pos, int slot, int hotbarSlot) {
        // "use" opens the machine's screen; hotbarSlot is a screen slot index (29 to 37 in these
        // tests), clicked first to lift the stack, then slot to drop it.
        test.run("use " + pos, "click " + hotbarSlot, "click " + slot);
    }

    @Test
    public void electricFurnaceSmeltsIronDustWithRedstone() throws Exception {
        TestServer test = furnaceWithDustAndRedstone();
        String data = test.run("tick 10", "blockdata 0 64 0");
        // Ten ticks in: 470 energy left and progress at 10.
        assertTrue(data, data.contains("energy:470") && data.contains("progress:10.0f"));
        // 120 more ticks, 130 in all, as in the energy-net test.
        assertEquals(120, ticksUntil(test, "0 64 0", "1xminecraft:iron_ingot", 200));
    }

    @Test
    public void overclockerMakesTheFurnaceFasterAndHungrier() throws Exception {
        TestServer test = furnaceWithDustAndRedstone();
        test.run("give ic2:upgrade 1 0");
        // The overclocker goes into upgrade slot 3 from screen slot 34.
        putInSlot(test, "0 64 0", 3, 34);
        assertTrue(test.run("tick", "blockdata 0 64 0").contains("energy:495"));
        // 99 ticks instead of the plain furnace's 120.
        assertEquals(99, ticksUntil(test, "0 64 0", "1xminecraft:iron_ingot", 200));
    }

    @Test
    public void upgradesSetSpeedEnergyStorageAndTier() throws Exception {
        TestServer test = new TestServer();
        test.run("setblock 0 64 0 ic2:blockMachineLV 2", "give ic2:upgrade 2 4", "give ic2:upgrade 1 5", "give ic2:upgrade 1 2", "give ic2:upgrade 1 1");
        putInSlot(test, "0 64 0", 3, 34);
        putInSlot(test, "0 64 0", 4, 35);
        TileEntityBasicElectricMachine furnace = tile(test, 0);
        // two slow-downs and an efficiency upgrade
        assertEquals(0.25F, furnace.progressPerTick, 0.001F);
        assertEquals(1, furnace.energyConsume);
        putInSlot(test, "0 64 0", 5, 36);
        putInSlot(test, "0 64 0", 6, 37);
        // The furnace's own 390 plus 10000 from the upgrades in slots 5 and 6, which also raise
        // tier to 2 and input to 128.
        assertEquals(390 + 10000, furnace.maxEnergy);
        assertEquals(2, furnace.tier);
        assertEquals(128, furnace.maxInput);
    }

    @Test
    public void rotaryMaceratorSpeedsUpAndTurnsAnOreIntoTwoDusts() throws Exception {
        TestServer test = new TestServer();
        test.run("setblock 0 64 0 ic2:blockMachineMV 2", "insert 0 64 0 up iron_ore 1", "insert 0 64 0 down redstone 64");
        // After 100 powered ticks the rotary macerator's speed reads 100.
        assertTrue(test.run("tick 100", "blockdata 0 64 0").contains("speed:100"));
        assertTrue(ticksUntil(test, "0 64 0", "2xic2:ironDust", 600) > 0);
    }

    @Test
    public void rotaryMaceratorKeepsTheInputWhileNotAllItsOutputsFit() throws Exception {
        TestServer test = new TestServer();
        // Registers a macerator recipe that turns dirt into a clay ball and sand, under a name,
        // before the machine is set.
        ClassicRecipes.macerator.addRecipe(new RecipeInputItemStack(new ItemStack(Blocks.field_150346_d)), new MachineOutput(null, new ItemStack(Items.field_151119_aD), new ItemStack(Blocks.field_150354_m)), "dirtToClayAndSand");
        // The ore is done first so its dusts already sit in an output slot.
        test.run("setblock 0 64 0 ic2:blockMachineMV 2", "insert 0 64 0 up iron_ore 1", "insert 0 64 0 down redstone 64", "tick 600");
        // the dusts fill one output slot, so the clay and the sand would not both fit
        test.run("insert 0 64 0 up dirt 1", "tick 600");
        String data = test.run("blockdata 0 64 0");
        // After 600 more ticks the dirt is still in and no clay ball was made.
        assertTrue(data, data.contains("minecraft:dirt") && !data.contains("minecraft:clay_ball"));
    }

    @Test
    public void inductionFurnaceSmeltsTwoAtOnce() throws Exception {
        TestServer test = new TestServer();
        test.run("setblock 0 64 0 ic2:blockMachineMV 1", "give redstone 64", "insert 0 64 0 up ic2:ironDust 3");
        // The redstone moves from screen slot 32 into slot 0 as power.
        putInSlot(test, "0 64 0", 0, 32);
        assertTrue(ticksUntil(test, "0 64 0", "2xminecraft:iron_ingot", 600) > 0);
        // Of three dusts, two smelt together into two ingots and one is left.
        assertTrue(test.run("blockdata 0 64 0").contains("id:\"ic2:ironDust\",Count:1b"));
    }

    @Test
    public void placedMachineFacesThePlayerKeepsItsNameAndDropsWithItsContents() throws Exception {
        TestServer test = new TestServer();
        World world = test.server.getWorld(0);
        test.run("give ic2:blockMachineLV 1 2");
        test.server.getPlayer().func_184586_b(EnumHand.MAIN_HAND).func_151001_c("Smelter");
        // A yaw of 90 makes the placed machine face east.
        test.server.getPlayer().field_70177_z = 90.0F;
        test.run("setblock 0 63 0 stone", "use 0 63 0 up");
        TileEntityBlock furnace = tile(test, 0);
        assertEquals(EnumFacing.EAST, furnace.getFacing());
        test.run("insert 0 64 0 up ic2:ironDust 5", "give ic2:wrench", "hold 0");
        // The wrench used on the south face turns the machine south.
        assertEquals("Used the item: SUCCESS\n", test.run("use 0 64 0 south"));
        assertEquals(EnumFacing.SOUTH, furnace.getFacing());
        // A sneaking use with the wrench removes the block and drops it with its contents.
        test.run("use 0 64 0 up sneak");
        assertTrue(world.func_175623_d(new BlockPos(0, 64, 0)));
        List<String> drops = new ArrayList<>();
        for (Object entity : world.field_72996_f) {
            if (entity instanceof EntityItem) {
                ItemStack drop = ((EntityItem) entity).stack;
                // Named stacks get their display name appended, giving the trailing "Smelter".
                drops.add(drop + (drop.func_82837_s() ? " " + drop.func_82833_r() : ""));
            }
        }
        assertEquals("[1xic2:blockMachineLV@2{display:{Name:\"Smelter\"}} Smelter, 5xic2:ironDust@0]", drops.toString());
    }

    @Test
    public void comparatorReadsTheProgress() throws Exception {
        TestServer test = furnaceWithDustAndRedstone();
        World world = test.server.getWorld(0);
        BlockPos pos = new BlockPos(0, 64, 0);
        IBlockState state = world.func_180495_p(pos);
        test.run("tick 65");
        // After 65 of the 130 ticks the comparator reads 7.
        assertEquals(7, state.func_177230_c().func_180641_l(state, world, pos));
    }

    @Test
    public void exportUpgradeMovesTheOutputToItsSide() throws Exception {
        TestServer test = furnaceWithDustAndRedstone();
        // The export upgrade (meta 11) is used on the stone's east face before it is fitted, so
        // the ingot goes east into the induction furnace at x=1.
        test.run("setblock 1 64 0 ic2:blockMachineMV 1", "setblock 5 64 0 stone", "give ic2:upgrade 1 11", "use 5 64 0 east");
        putInSlot(test, "0 64 0", 3, 34);
        test.run("tick 140");
        assertTrue(test.run("blockdata 1 64 0").contains("id:\"minecraft:iron_ingot\""));
    }

    @Test
    public void exportUpgradeFillsAChestBeside() throws Exception {
        TestServer test = furnaceWithDustAndRedstone();
        test.run("setblock 1 64 0 chest", "setblock 5 64 0 stone", "give ic2:upgrade 1 11", "use 5 64 0 east");
        putInSlot(test, "0 64 0", 3, 34);
        test.run("tick 140");
        // The chest beside gets the ingot in its slot 0.
        assertTrue(test.run("blockdata 1 64 0").contains("Items:[{id:\"minecraft:iron_ingot\",Count:1b,Damage:0s,Slot:0b}]"));
    }

    @Test
    public void importUpgradeTakesFromItsSide() throws Exception {
        TestServer test = furnaceWithDustAndRedstone();
        // The import upgrade (meta 10) is used on the up face, the side where the source machine
        // stands at y=65.
        test.run("setblock 0 65 0 ic2:blockMachineMV 1", "setblock 5 64 0 stone", "give ic2:upgrade 1 10", "use 5 64 0 up");
        putInSlot(test, "0 64 0", 3, 34);
        ((TileEntityMachine) test.server.getWorld(0).func_175625_s(new BlockPos(0, 65, 0))).setStackInSlot(3, new ItemStack(Items.field_151042_j));
        test.run("tick 140");
        assertTrue(test.run("blockdata 0 64 0").contains("{Slot:0b,id:\"minecraft:iron_ingot\""));
    }

    static ItemStack held(TestServer test) {
        return test.server.getPlayer().func_184586_b(EnumHand.MAIN_HAND);
    }

    @Test
    public void filteredExportUpgradeSendsOnlyTheFilteredItems() throws Exception {
        TestServer test = furnaceWithDustAndRedstone();
        test.run("setblock 1 64 0 ic2:blockMachineMV 1", "setblock 0 64 1 ic2:blockMachineMV 1", "setblock 5 64 0 stone", "give ic2:upgrade 1 15", "use 5 64 0 east");
        // The first filtered export upgrade faces east and lets only gold ingots through.
        filter(held(test), Items.field_151043_k);
        // The second, from hotbar slot 1, faces south and lets iron ingots through.
        test.run("give ic2:upgrade 1 15", "hold 1", "use 5 64 0 south");
        filter(held(test), Items.field_151042_j);
        putInSlot(test, "0 64 0", 3, 34);
        putInSlot(test, "0 64 0", 4, 35);
        test.run("tick 130");
        // The iron ingot goes only to the machine south at 0 64 1.
        assertFalse(test.run("blockdata 1 64 0").contains("id:\"minecraft:iron_ingot\""));
        assertTrue(test.run("blockdata 0 64 1").contains("id:\"minecraft:iron_ingot\""));
    }

    @Test
    public void filterUpgradeScreenButtonsSetItsSettingsOnce() throws Exception {
        TestServer test = new TestServer();
        // With the key held, using the upgrade in the air opens its screen; buttons 0, 1 and 3 are
        // pressed once each before it closes.
        test.run("give ic2:upgrade 1 15", "key SideInventory down", "use 0 70 0", "button 0", "button 1", "button 3", "close");
        NBTTagCompound nbt = StackUtil.getNbtData(held(test));
        assertTrue(nbt.func_74767_n("isInverted") && nbt.func_74767_n("useOreDict") && nbt.func_74767_n("IgnoreMeta"));
    }

    static void filter(ItemStack upgrade, Item item) {
        NBTTagList filter = new NBTTagList();
        // Writes one item stack as a compound into a list stored under "Items" on the upgrade.
        filter.func_74742_a(new ItemStack(item).func_77955_b(new NBTTagCompound()));
        StackUtil.getOrCreateNbtData(upgrade).func_74782_a("Items", filter);
    }

    @Test
    public void craftingUpgradeCraftsItsRecipeFromTheOutput() throws Exception {
        TestServer test = new TestServer();
        test.run("setblock 0 64 0 ic2:blockMachineLV 2", "setblock 0 63 0 ic2:blockMachineLV 7", "setblock 5 64 0 stone", "give ic2:upgrade 1 17", "use 5 64 0 down");
        NBTTagCompound nbt = StackUtil.getOrCreateNbtData(held(test));
        // The recipe entry is a scrap stack with a slot list 0 to 8, all nine grid places.
        NBTTagCompound recipe = Ic2Items.scrap.func_77955_b(new NBTTagCompound());
        NBTTagList slots = new NBTTagList();
        for (int i = 0; i < 9; i++) {
            slots.func_74742_a(new NBTTagInt(i));
        }
        recipe.func_74782_a("Slots", slots);
        NBTTagList list = new NBTTagList();
        list.func_74742_a(recipe);
        nbt.func_74782_a("RecipeItems", list);
        nbt.func_74757_a("isValid", true);
        ((TileEntityMachine) tile(test, 0)).setStackInSlot(2, StackUtil.copyWithSize(Ic2Items.scrap, 10));
        putInSlot(test, "0 64 0", 3, 34);
        test.run("tick 25");
        // Nine scrap make one scrap box, sent down to the machine below, and 1 of the 10 scrap
        // stays.
        assertTrue(test.run("blockdata 0 63 0").contains("{Slot:0b,id:\"ic2:scrapBox\",Count:1b"));
        assertTrue(test.run("blockdata 0 64 0").contains("{Slot:2b,id:\"ic2:scrap\",Count:1b"));
    }

    @Test
    public void redstoneNextToAnAdvancedMachineKeepsItsSpeed() throws Exception {
        TestServer test = new TestServer();
        test.run("setblock 0 64 0 ic2:blockMachineMV 2", "insert 0 64 0 up iron_ore 1", "insert 0 64 0 down redstone 64", "tick 100");
        ((TileEntityMachine) tile(test, 0)).setStackInSlot(1, ItemStack.field_190927_a);
        // Without power the speed reads 60 ten ticks on, and a redstone block set beside it leaves
        // 60.
        assertTrue(test.run("tick 10", "blockdata 0 64 0").contains("speed:60"));
        assertTrue(test.run("setblock 1 64 0 redstone_block", "tick 10", "blockdata 0 64 0").contains("speed:60"));
    }

    @Test
    public void energyFromTheNetRunsTheFurnace() throws Exception {
        TestServer test = new TestServer();
        test.run("setblock 0 64 0 ic2:blockMachineLV 2", "insert 0 64 0 up ic2:ironDust 1");
        IEnergySink sink = tile(test, 0);
        // A fresh furnace asks for 390, its whole buffer.
        assertEquals(390, sink.getDemandedEnergy(), 0);
        // Of 400 offered at 32, 390 are taken and 10 are returned.
        assertEquals(10, sink.injectEnergy(EnumFacing.UP, 400, 32), 0);
        // With the buffer full, the ingot comes at 130 ticks, as with redstone.
        assertEquals(130, ticksUntil(test, "0 64 0", "1xminecraft:iron_ingot", 200));
    }

    @Test
    public void roundRobinExportUpgradeTakesTurnsBetweenItsSides() throws Exception {
        TestServer test = furnaceWithDustAndRedstone();
        // A second dust and redstone make two runs, one ingot for each side.
        test.run("insert 0 64 0 up ic2:ironDust 1", "insert 0 64 0 down redstone 1", "setblock 1 64 0 ic2:blockMachineMV 1", "setblock 0 64 1 ic2:blockMachineMV 1", "setblock 5 64 0 stone", "give ic2:upgrade 1 12", "use 5 64 0 east");
        // The upgrade is used on the east face, then with SelectedSlot set to 1 on the south face;
        // after 260 ticks each side has one ingot.
        StackUtil.getOrCreateNbtData(held(test)).func_74774_a("SelectedSlot", (byte) 1);
        test.run("use 5 64 0 south");
        putInSlot(test, "0 64 0", 3, 34);
        test.run("tick 260");
        assertTrue(test.run("blockdata 1 64 0").contains("id:\"minecraft:iron_ingot\",Count:1b"));
        assertTrue(test.run("blockdata 0 64 1").contains("id:\"minecraft:iron_ingot\",Count:1b"));
    }

    @Test
    public void roundRobinExportUpgradeSkipsASideWithNothingThere() throws Exception {
        TestServer test = furnaceWithDustAndRedstone();
        test.run("insert 0 64 0 up ic2:ironDust 1", "insert 0 64 0 down redstone 1", "setblock 0 64 1 ic2:blockMachineMV 1", "setblock 5 64 0 stone", "give ic2:upgrade 1 12", "use 5 64 0 east");
        StackUtil.getOrCreateNbtData(held(test)).func_74774_a("SelectedSlot", (byte) 1);
        test.run("use 5 64 0 south");
        putInSlot(test, "0 64 0", 3, 34);
        test.run("tick 300");
        // Only the south machine exists, so both ingots end there.
        assertTrue(test.run("blockdata 0 64 1").contains("id:\"minecraft:iron_ingot\",Count:2b"));
    }

    @Test
    public void singleUseBatteryInTheDischargeSlotPowersTheFurnace() throws Exception {
        TestServer test = new TestServer();
        test.run("setblock 0 64 0 ic2:blockMachineLV 2", "insert 0 64 0 up ic2:ironDust 1", "give ic2:suBattery 1");
        putInSlot(test, "0 64 0", 1, 34);
        // After one tick with the single-use battery in slot 1 the furnace holds 997.
        assertTrue(test.run("tick", "blockdata 0 64 0").contains("energy:997"));
        // The down face then takes another single-use battery.
        assertTrue(test.run("insert 0 64 0 down ic2:suBattery 1").contains("Inserted 1 of 1"));
    }

    static List<String> tooltip(BlockMachine block, int meta) {
        List<String> lines = new ArrayList<>();
        ItemStack stack = new ItemStack(block, 1, meta);
        // The tooltip call gets null for both its world and flag arguments.
        stack.func_77973_b().func_77624_a(stack, null, lines, null);
        return lines;
    }

    @Test
    public void machineItemsAreNamedAfterTheirTileAndShowTheirInputWithAnEuReader() throws Exception {
        TestServer test = new TestServer();
        for (BlockMachine block : new BlockMachine[] {Ic2Machines.machineLV, Ic2Machines.machineLV2, Ic2Machines.machineMV}) {
            for (int meta : block.getValidMetas()) {
                // a tile without a name of its own (the tesla coil) takes the item's
                LocaleComp name = block.createNewTileEntity(null, meta).getBlockName();
                assertTrue(name == Ic2Lang.nullKey || name.getLocalized().equals(new ItemStack(block, 1, meta).func_82833_r()));
            }
        }
        // Without the EU reader the furnace's tooltip is empty.
        assertEquals("[]", tooltip(Ic2Machines.machineLV, 2).toString());
        PlayerHandler.getHandlerForPlayer(test.server.getPlayer()).euReader = true;
        // With the reader on, each sink shows its input (32 or 128); the pump also shows a tank
        // line.
        assertEquals("[tile.requiresTankInv.name, info.ic2.euReaderSinkInfo [32]]", tooltip(Ic2Machines.machineLV, 11).toString());
        assertEquals("[info.ic2.euReaderSinkInfo [32]]", tooltip(Ic2Machines.machineLV2, 7).toString());
        assertEquals("[info.ic2.euReaderSinkInfo [128]]", tooltip(Ic2Machines.machineMV, 1).toString());
    }
}
