/*
 * JUnit tests that build small worlds around IC2 generators by sending text commands to a
 * TestServer (setblock, insert, give, use, click, tick, time, weather) and then check the results.
 * Results are read from the blockdata text of a tile, from the energy a neighbouring storage block
 * gains, from fluid handler fill and drain results, and from client tooltip lines. Each test makes
 * its own TestServer, so no world state carries from one test to the next. The static helpers
 * place common setups, measure a BatBox's gain over a number of ticks, and replay server packets
 * into a client copy of a tile.
 */
package ic2.core.block.generator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ic2.api.energy.tile.IEnergySource;
import ic2.core.IC2;
import ic2.core.TestServer;
import ic2.api.classic.item.IFuelableItem;
import ic2.core.block.base.tile.TileEntityBlock;
import ic2.core.block.base.tile.TileEntityElectricBlock;
import ic2.core.block.generator.tile.TileEntityFuelBoiler;
import ic2.core.block.generator.tile.TileEntityLiquidFuelGenerator;
import ic2.core.block.machine.BlockMachine;
import ic2.core.fluid.IC2Fluid;
import ic2.core.inventory.base.IHasGui;
import ic2.core.inventory.container.ContainerComponent;
import ic2.core.inventory.gui.components.GuiComponent;
import ic2.core.inventory.gui.components.base.FluidTankComp;
import ic2.core.network.NetworkManagerClient;
import ic2.core.platform.player.PlayerHandler;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.registry.Ic2GuiComp;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.platform.registry.Ic2Lang;
import ic2.core.util.math.Box2D;

import java.util.ArrayList;
import java.util.List;

import io.netty.buffer.ByteBuf;

import org.junit.Test;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidTank;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandler;

public class GeneratorTest {

    /**
     * Casts the tile entity at (x, y, 0) of dimension 0 to an energy source; a tile there that is
     * no IEnergySource gives a ClassCastException.
     */
    static IEnergySource source(TestServer test, int x, int y) {
        return (IEnergySource) test.server.getWorld(0).func_175625_s(new BlockPos(x, y, 0));
    }

    // a generator at 0 64 0 whose energy goes through a cable into an electric furnace with iron dust
    static TestServer withFurnace(String generatorMeta) throws Exception {
        TestServer test = new TestServer();
        // The iron dust is inserted from above so the furnace has something to smelt, which lets
        // the tests see it turn Active once energy reaches it.
        test.run("setblock 0 64 0 ic2:blockGenerator " + generatorMeta, "setblock 1 64 0 ic2:blockCable 1", "setblock 2 64 0 ic2:blockMachineLV 2", "insert 2 64 0 up ic2:ironDust 1");
        return test;
    }

    @Test
    public void generatorBurnsCoalAndRunsAFurnaceThroughACable() throws Exception {
        TestServer test = withFurnace("0");
        // The cable is removed first so no energy leaves the generator; after 20 ticks the fuel
        // reads 400 - 20 = 380 and the storage reads 20 × 10 = 200.
        test.run("setblock 1 64 0 air", "insert 0 64 0 up coal 1", "tick 20");
        // a coal lasts 400 ticks at 10 EU a tick
        assertTrue(test.run("blockdata 0 64 0").contains("Storage:200,Fuel:380,LastItemFuel:400"));
        // Putting the cable back reconnects the furnace, which must then show Active after 20 more
        // ticks.
        test.run("setblock 1 64 0 ic2:blockCable 1", "tick 20");
        assertTrue(test.run("blockdata 2 64 0").contains("Active:1b"));
        // The offered energy is the 10 EU a tick the burning coal produces, compared with a delta
        // of 0.
        assertEquals(10, source(test, 0, 64).getOfferedEnergy(), 0);
    }

    @Test
    public void geothermalGeneratorTakesALavaBucketAndRunsAFurnace() throws Exception {
        TestServer test = withFurnace("1");
        // Using the bucket on the geothermal generator pours it in and leaves an empty bucket in
        // hotbar slot 0.
        test.run("give lava_bucket", "hold 0", "use 0 64 0");
        assertTrue(test.run("inventory").contains("0: 1xminecraft:bucket@0"));
        test.run("tick 20");
        // 20 ticks after one bucket the fuel is 1000 - 20 = 980, and the furnace at x 2 is running
        // on it.
        assertTrue(test.run("blockdata 0 64 0").contains("Fuel:980"));
        assertTrue(test.run("blockdata 2 64 0").contains("Active:1b"));
        test.run("give lava_bucket", "hold 1", "use 0 64 0");
        // No ticks pass before the second bucket, so it adds a full 1000 to the 980 left.
        assertTrue(test.run("blockdata 0 64 0").contains("Fuel:1980"));
    }

    @Test
    public void generatorScreenTakesOnlyFuelIntoItsFuelSlot() throws Exception {
        TestServer test = new TestServer();
        // Each click names a container slot, a button of 0 and a click mode of 1; the check pins
        // the end of the inventory listing, so the dirt and the cell must still be in the player's
        // inventory.
        test.run("setblock 0 64 0 ic2:blockGenerator 0", "give dirt 5", "give ic2:cell 1 1", "give coal 2", "use 0 64 0", "click 29 0 1", "click 30 0 1", "click 31 0 1");
        assertTrue(test.run("inventory").endsWith("1: 2xminecraft:coal@0\n29: 5xminecraft:dirt@0\n30: 1xic2:cell@1\n"));
    }

    @Test
    public void slagGeneratorScreenTakesCoalShiftClickedFromTheHotbar() throws Exception {
        TestServer test = new TestServer();
        test.run("setblock 0 64 0 ic2:blockGenerator 11", "give coal 2", "use 0 64 0", "click 30 0 1");
        // The coal ends up as a count of 2 in slot 1 of the slag generator's saved items.
        assertTrue(test.run("blockdata 0 64 0").contains("{Slot:1b,id:\"minecraft:coal\",Count:2b"));
    }

    // what the BatBox at 1 64 0 takes in over the ticks
    static int charged(TestServer test, String ticks) {
        // The BatBox must sit at 1 64 0; the return value is only the EU gained during the given
        // ticks, because the stored amount is read both before and after they run.
        TileEntityElectricBlock box = (TileEntityElectricBlock) test.server.getWorld(0).func_175625_s(new BlockPos(1, 64, 0));
        int before = box.getStoredEU();
        test.run("tick " + ticks);
        return box.getStoredEU() - before;
    }

    @Test
    public void solarPanelGivesEnergyByDayUnderOpenSkyOnly() throws Exception {
        TestServer test = new TestServer();
        // The two extra ticks let the panel and the BatBox start up before the first measurement.
        test.run("setblock 0 64 0 ic2:blockGenerator 3", "setblock 1 64 0 ic2:blockElectric 0", "tick 2");
        // By day under open sky the panel gives 1 EU a tick: 128 over 128 ticks.
        assertEquals(128, charged(test, "128"));
        // Each change is followed by 128 unmeasured ticks, so the measured window only starts
        // after the change has taken effect.
        test.run("time set 13000", "tick 128");
        assertEquals(0, charged(test, "128"));
        test.run("time set 1000", "weather rain", "tick 128");
        assertEquals(0, charged(test, "128"));
        test.run("weather clear", "tick 128");
        assertEquals(128, charged(test, "128"));
        // The stone six blocks above the panel hides the sky, so the panel makes nothing even by
        // clear day.
        test.run("setblock 0 70 0 stone", "tick 128");
        assertEquals(0, charged(test, "128"));
        // the compacted LV panel makes 8 a tick
        test.run("setblock 0 70 0 air", "setblock 0 64 0 ic2:blockCompactedGenerator 0", "tick 128");
        assertEquals(8 * 128, charged(test, "128"));
    }

    @Test
    public void waterMillsMakeEnergyByTheWaterAroundThem() throws Exception {
        TestServer test = new TestServer();
        for (int z = -1; z <= 1; z++) {
            // For the mill at 0 64 0 this fills 6 of the blocks around it (x 1 and x -1, z -1 to
            // 1); for the compacted mill at 5 64 0 it fills 3 (x 6).
            test.run("setblock 1 64 " + z + " water", "setblock -1 64 " + z + " water", "setblock 6 64 " + z + " water");
        }
        test.run("setblock 0 64 0 ic2:blockGenerator 2", "setblock 5 64 0 ic2:blockCompactedGenerator 5", "setblock 0 70 0 ic2:blockGenerator 2", "tick 30");
        // The mill at height 70 has no water around it and so never turns Active.
        assertFalse(test.run("blockdata 0 70 0").contains("Active:1b"));
        // 6 of 26 blocks of water give 6/26 EU a tick; the HV mill's 3 give 3/26 of 128
        assertTrue(test.run("blockdata 0 64 0").contains("Storage:6,"));
        assertTrue(test.run("blockdata 5 64 0").contains("Storage:443,"));
    }

    @Test
    public void windMillUpHighChargesABatBox() throws Exception {
        TestServer test = new TestServer();
        test.run("setblock 0 64 0 ic2:blockGenerator 4", "setblock 1 64 0 ic2:blockElectric 0", "tick 128");
        // at the height of 64 there is no wind to take
        assertEquals(0, charged(test, "128"));
        // The pair is moved up to height 120, where the mill finds wind.
        test.run("setblock 0 64 0 air", "setblock 1 64 0 air", "setblock 0 120 0 ic2:blockGenerator 4", "setblock 1 120 0 ic2:blockElectric 0");
        BlockPos box = new BlockPos(1, 120, 0);
        test.run("tick 256");
        // Wind varies, so the test only checks that the box gained some energy.
        assertTrue(((TileEntityElectricBlock) test.server.getWorld(0).func_175625_s(box)).getStoredEU() > 0);
    }

    @Test
    public void windMillsUpHighMakeEnergyWithRealisticWind() throws Exception {
        TestServer test = new TestServer();
        IC2.config.setValue("useRealisticWind", true);
        IC2.config.setValue("maxWindStreams", 20);
        // The server is restarted after the config values are set so the realistic wind and the
        // limit of 20 streams take effect.
        test.restart();
        // with a mill every 10 blocks, each stream is within 5 blocks of one
        String data = "";
        // This places mills at heights 70, 80, … 250: 19 of them.
        for (int y = 70; y < 256; y += 10) {
            test.run("setblock 0 " + y + " 0 ic2:blockGenerator 4");
        }
        test.run("tick 2000");
        for (int y = 70; y < 256; y += 10) {
            data += test.run("blockdata 0 " + y + " 0");
        }
        // (?s) lets .* cross line breaks; the match holds when any mill's storage starts with a
        // nonzero digit.
        assertTrue(data.matches("(?s).*Storage:[1-9].*"));
    }

    @Test
    public void electricReactorWithAUraniumRodChargesABatBoxAndKeepsItsChamber() throws Exception {
        TestServer test = new TestServer();
        // The redstone block under the reactor powers it; the chamber at x -1 joins the reactor
        // and adds to its slot count.
        test.run("setblock 0 64 0 ic2:blockGenerator 5", "setblock 0 63 0 redstone_block", "setblock 1 64 0 ic2:blockElectric 0", "setblock -1 64 0 ic2:blockReactorChamber 0");
        // ReactorTest.items(test, 0) gives the item handler of the tile at 0 64 0, here the
        // reactor, and the quad rod goes into its first slot.
        ReactorTest.items(test, 0).insertItem(0, Ic2Items.reactorUraniumRodQuad.func_77946_l(), false);
        // four rods pulse themselves: 4 times energyGeneratorNuclear (5) EU a tick
        assertEquals(800, charged(test, "40"));
        assertTrue(test.run("blockdata -1 64 0").contains("ic2:reactorChamber"));
        // 24 slots are expected with the chamber attached.
        assertEquals(24, ReactorTest.items(test, 0).getSlots());
    }

    @Test
    public void boilerBurnsAFuelCanIntoSteamThatATurbineTurnsIntoEnergy() throws Exception {
        TestServer test = new TestServer();
        test.run("setblock 0 64 0 ic2:blockGenerator 14", "setblock 1 64 0 ic2:blockGenerator 7", "setblock 2 64 0 ic2:blockElectric 1");
        Item can = Item.func_111206_d("ic2:itemFuelCan");
        // The fuel can is filled with 200000 before it goes into the boiler's first slot, and the
        // boiler takes 16000 mB of water from above.
        ReactorTest.items(test, 0).insertItem(0, ((IFuelableItem) can).fill(new ItemStack(can), 200000), false);
        ReactorTest.tile(test, 0).getCapability(CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY, EnumFacing.UP).fill(new FluidStack(FluidRegistry.WATER, 16000), true);
        // the boiler makes steam from 3000 heat on, one heat a tick
        test.run("tick 2990");
        // After 2990 ticks the heat is still below 3000, so the storage block behind the turbine
        // holds nothing yet.
        assertTrue(test.run("blockdata 2 64 0").contains("energy:0,"));
        // 200 more ticks pass the 3000-heat mark, so steam reaches the turbine and energy reaches
        // the storage block.
        test.run("tick 200");
        assertTrue(test.run("blockdata 1 64 0").contains("Active:1b"));
        assertFalse(test.run("blockdata 2 64 0").contains("energy:0,"));
    }

    @Test
    public void steamTurbineAndSteamReactorTakeOnlyTheirOwnFluidFromAPipe() throws Exception {
        TestServer test = new TestServer();
        test.run("setblock 0 64 0 ic2:blockGenerator 7", "setblock 2 64 0 ic2:blockGenerator 6");
        IFluidHandler turbine = ReactorTest.tile(test, 0).getCapability(CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY, EnumFacing.UP);
        // fill returns the amount accepted: 0 for a fluid the tile refuses and the whole 1000 for
        // its own fluid.
        assertEquals(0, turbine.fill(new FluidStack(FluidRegistry.LAVA, 1000), true));
        assertEquals(1000, turbine.fill(IC2Fluid.getFluidStack("steam", 1000), true));
        IFluidHandler reactor = ReactorTest.tile(test, 2).getCapability(CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY, EnumFacing.UP);
        assertEquals(0, reactor.fill(new FluidStack(FluidRegistry.LAVA, 1000), true));
        assertEquals(1000, reactor.fill(new FluidStack(FluidRegistry.WATER, 1000), true));
    }

    @Test
    public void thermalGeneratorCountsLavaItTakesInMillibuckets() throws Exception {
        TestServer test = new TestServer();
        test.run("setblock 0 64 0 ic2:blockGenerator 8");
        IFluidHandler thermal = ReactorTest.tile(test, 0).getCapability(CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY, EnumFacing.UP);
        assertEquals(1000, thermal.fill(new FluidStack(FluidRegistry.LAVA, 1000), true));
        // The 1000 mB poured in shows as 1250 in the tank's contents, while a drain of 400 gives
        // back exactly 400.
        assertEquals(1250, thermal.getTankProperties()[0].getContents().amount);
        assertEquals(400, thermal.drain(400, true).amount);
    }

    @Test
    public void aChargedThermalGeneratorSendsPacketsOfItsTier() throws Exception {
        TestServer test = new TestServer();
        // The cell is used on the generator, which then runs for 40 ticks; the BatBox is only
        // placed afterwards and gets a single tick.
        test.run("setblock 0 64 0 ic2:blockGenerator 8", "give ic2:cell 1 2", "hold 0", "use 0 64 0", "tick 40", "setblock 0 64 -1 ic2:blockElectric 0", "tick");
        // 1000 EU stored, sent in a tier 1 packet of 32 EU that the BatBox takes
        assertTrue(test.run("blockdata 0 64 -1").contains("energy:32,"));
    }

    @Test
    public void liquidFuelGeneratorBurnsWoodgas() throws Exception {
        TestServer test = new TestServer();
        test.run("setblock 0 64 0 ic2:blockGenerator 10", "setblock 1 64 0 ic2:blockElectric 0");
        IFluidHandler generator = ReactorTest.tile(test, 0).getCapability(CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY, EnumFacing.UP);
        // Water is refused, and woodgas is accepted in full.
        assertEquals(0, generator.fill(new FluidStack(FluidRegistry.WATER, 1000), true));
        assertEquals(1000, generator.fill(new FluidStack(FluidRegistry.getFluid("woodgas"), 1000), true));
        test.run("tick");
        // a bucket of woodgas lasts 1000 ticks at 8 EU a tick
        assertEquals(80, charged(test, "10"));
    }

    // the screen of the tile at x 64 0 is open while the server fills the tank; the client's copy of the
    // tile and its screen, made before, get the tile's field packets: the lines of the screen's gauge
    static List<String> clientGauge(TestServer test, int x, FluidTank tank, FluidStack fluid, TileEntityBlock copy, Box2D tooltip) {
        EntityPlayerMP player = test.server.getPlayer();
        test.run("use " + x + " 64 0");
        // Payloads received while the screen opens are cleared, so only the packets caused by the
        // fill below are replayed.
        player.receivedPayloads.clear();
        tank.fill(fluid, true);
        // The client copy replaces the tile at that position in the player's world before any
        // packet is replayed.
        player.field_70170_p.setTileEntity(new BlockPos(x, 64, 0), copy);
        // The screen is built from the copy, so its gauges show the copy's tank and not the
        // server's.
        ContainerComponent<?> screen = (ContainerComponent<?>) ((IHasGui) copy).getGuiContainer(player);
        for (ByteBuf buf : player.receivedPayloads) {
            ((NetworkManagerClient) IC2.network.get(false)).onServerPacket(buf, player);
        }
        List<String> lines = new ArrayList<>();
        for (GuiComponent comp : screen.getComponents()) {
            if (comp instanceof FluidTankComp) {
                // Only fluid tank components add lines, at the tooltip box's x and y; other
                // components on the screen are skipped.
                comp.onToolTipCollecting(null, tooltip.getX(), tooltip.getY(), lines);
            }
        }
        return lines;
    }

    @Test
    public void tankGaugesOnTheClientShowWhatTheTanksHold() throws Exception {
        TestServer test = new TestServer();
        test.run("setblock 0 64 0 ic2:blockGenerator 10", "setblock 2 64 0 ic2:blockGenerator 14");
        TileEntityLiquidFuelGenerator generator = (TileEntityLiquidFuelGenerator) ReactorTest.tile(test, 0);
        TileEntityFuelBoiler boiler = (TileEntityFuelBoiler) ReactorTest.tile(test, 2);
        // The gauge line holds the amount followed by the tank's capacity: 1000 of 16000 for the
        // liquid fuel generator.
        assertTrue(clientGauge(test, 0, generator.tank, IC2Fluid.getFluidStack("woodgas", 1000), new TileEntityLiquidFuelGenerator(), Ic2GuiComp.liquidFuelTankTooltipBox).contains("gui.ic2.fluidAmount [1000, 16000]"));
        assertTrue(clientGauge(test, 2, boiler.steamTank, IC2Fluid.getFluidStack("steam", 4896), new TileEntityFuelBoiler(), Ic2GuiComp.boilerSteamTankTooltipBox).contains("gui.ic2.fluidAmount [4896, 128000]"));
    }

    static String tooltip(Block block, int meta) {
        List<String> lines = new ArrayList<>();
        ItemStack stack = new ItemStack(block, 1, meta);
        // The item's tooltip method is called with no world and no flag; List.toString gives the
        // "[a, b]" form the assertions compare against.
        stack.func_77973_b().func_77624_a(stack, null, lines, null);
        return lines.toString();
    }

    @Test
    public void generatorItemsAreNamedAfterTheirTilesAndShowTheirProductionWithAnEuReader() throws Exception {
        TestServer test = new TestServer();
        for (String id : new String[] {"ic2:blockGenerator", "ic2:blockCompactedGenerator"}) {
            BlockMachine block = (BlockMachine) Block.func_149684_b(id);
            // Every valid meta of both generator blocks is checked by building a fresh tile for
            // it.
            for (int meta : block.getValidMetas()) {
                // a tile without a name of its own (the steam turbine, the ocean generator) takes the item's
                LocaleComp name = block.createNewTileEntity(null, meta).getBlockName();
                // The tile's localized name must equal the item stack's display name unless the
                // tile returns Ic2Lang.nullKey.
                assertTrue(name == Ic2Lang.nullKey || name.getLocalized().equals(new ItemStack(block, 1, meta).func_82833_r()));
            }
        }
        Block generator = Block.func_149684_b("ic2:blockGenerator");
        Block compacted = Block.func_149684_b("ic2:blockCompactedGenerator");
        // Without the EU reader the tooltip of the coal generator is empty.
        assertEquals("[]", tooltip(generator, 0));
        // Setting euReader on the player's handler makes the production lines appear.
        PlayerHandler.getHandlerForPlayer(test.server.getPlayer()).euReader = true;
        assertEquals("[info.ic2.electricProduction [10.0]]", tooltip(generator, 0));
        // Meta 4, the wind mill, shows a range of 1-32 and not a single figure.
        assertEquals("[info.ic2.electricProduction [1-32]]", tooltip(generator, 4));
        // Meta 13, the ocean generator, shows a variable rate and the note that it updates slowly.
        assertEquals("[info.ic2.electricProduction [info.ic2.electricTransferRateVariable], info.ic2.updatesSlowly]", tooltip(generator, 13));
        assertEquals("[info.ic2.electricProduction [512.0]]", tooltip(compacted, 2));
        assertEquals("[info.ic2.electricProduction [32.0]]", tooltip(compacted, 4));
    }

    // water in the 15x16x15 blocks above an ocean generator at 0 64 0
    static World sea(TestServer test) {
        World world = test.server.getWorld(0);
        // This covers x and z from -7 to 7 and y from 65 to 80: 15 × 16 × 15 = 3600 blocks.
        for (BlockPos pos : BlockPos.func_177980_a(new BlockPos(-7, 65, -7), new BlockPos(7, 80, 7))) {
            world.func_175656_a(pos, Blocks.field_150355_j.func_176223_P());
        }
        return world;
    }

    @Test
    public void oceanGeneratorInTheSeaMakesEnergyLessItsObstacles() throws Exception {
        TestServer test = new TestServer();
        World world = sea(test);
        // One block of stone inside the water is an obstacle for the generator below.
        world.func_175656_a(new BlockPos(3, 70, 0), Blocks.field_150348_b.func_176223_P());
        test.run("setblock 0 64 0 ic2:blockGenerator 13", "tick 400");
        // water in the 15x16x15 blocks above it at twice the half of them gives 100, the stone takes one
        assertTrue(test.run("blockdata 0 64 0").contains("Production:99}"));
        // another ocean generator in its sea takes 25 more
        test.run("setblock 4 70 0 ic2:blockGenerator 13", "setblock 0 64 0 air", "setblock 0 64 0 ic2:blockGenerator 13", "tick 400");
        // The second generator takes 25, so 99 - 25 = 74.
        assertTrue(test.run("blockdata 0 64 0").contains("Production:74}"));
    }

    @Test
    public void oceanGeneratorInDeepWaterFillsAnMfeByItsWholeProduction() throws Exception {
        TestServer test = new TestServer();
        sea(test);
        // Meta 1 of blockElectric is the MFE named in the test, placed next to the generator.
        test.run("setblock 0 64 0 ic2:blockGenerator 13", "setblock 1 64 0 ic2:blockElectric 1", "tick 400");
        // 100 EU a tick, in packets of 32 EU
        assertEquals(10000, charged(test, "100"));
    }

    @Test
    public void slagGeneratorLeavesScrapAndSolarTurbineHeatsItsWaterInTheSun() throws Exception {
        TestServer test = new TestServer();
        test.run("setblock 5 64 0 ic2:blockGenerator 11", "insert 5 64 0 up coal 1", "tick 400");
        // After 400 ticks of burning coal, scrap can be pulled from the slag generator's north
        // side.
        assertTrue(test.run("extract 5 64 0 north 64").contains("ic2:scrap"));
        test.run("setblock 0 64 0 ic2:blockGenerator 9", "setblock 1 64 0 ic2:blockElectric 0");
        // The solar turbine gets 10000 mB of water, and the 1000 ticks that follow let it heat up
        // before anything is measured.
        ReactorTest.tile(test, 0).getCapability(CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY, EnumFacing.UP).fill(new FluidStack(FluidRegistry.WATER, 10000), true);
        test.run("tick 1000");
        assertTrue(charged(test, "200") > 0);
        // After 4000 ticks of night the turbine sends nothing more over 200 ticks.
        test.run("time set 13000", "tick 4000");
        assertEquals(0, charged(test, "200"));
    }
}
