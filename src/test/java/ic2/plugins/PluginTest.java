/*
 * Integration tests that start a TestServer, drive it with text commands and check the printed
 * output or the registries that IC2's compatibility plug-ins fill. The areas covered are the info
 * probe, the teleporter's inventory and fluid registries, and JEI listings on a client. They also
 * cover a Forestry farm taking resin from rubber wood, and Forestry's toolbox, squeezer and fuel
 * entries. Immersive Engineering's hemp processing and biodiesel burning are checked too. Static
 * registries filled while the server starts are read directly once a TestServer has been created.
 */
package ic2.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rwtema.extrautils2.tile.TileDrum;

import cpw.mods.ironchest.TileEntityIronChest;

import forestry.Forestry;

import ic2.api.classic.recipe.ClassicRecipes;
import ic2.core.TestServer;
import ic2.core.item.recipe.BoxableItems;
import ic2.core.platform.player.PlayerHandler;

import java.util.Arrays;

import org.junit.Test;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fml.relauncher.Side;

public class PluginTest {

    @Test
    public void probeShowsTheMachinesInfoLines() throws Exception {
        TestServer test = new TestServer();
        // The electric block at meta 8 is expected to report 128 max input and 0 of 256 EU stored;
        // nothing is placed at 3 64 0, so its probe gives the last line.
        String out = test.run("setblock 0 64 0 ic2:blockElectric 8", "probe 0 64 0", "probe 3 64 0");
        assertTrue(out, out.contains("info.ic2.electricMaxIn [128]\ninfo.ic2.euStorage [0, 256]"));
        assertTrue(out, out.endsWith("Nothing to show\n"));
        // a crop's readout, for a player with a crop analyzer
        PlayerHandler.getHandlerForPlayer(test.server.getPlayer()).cropAnalyzer = true;
        out = test.run("setblock 2 63 0 farmland 7", "setblock 2 64 0 ic2:blockCrop", "probe 2 64 0");
        PlayerHandler.getHandlerForPlayer(test.server.getPlayer()).cropAnalyzer = false;
        assertTrue(out, out.contains("Water Storage: 0 / 200\n"));
    }

    @Test
    public void teleporterCompatRegistersTheModsPresent() throws Exception {
        new TestServer();
        // assertEquals compares the lists element by element, so the vanilla chest must come
        // before the Iron Chest entry.
        assertEquals(Arrays.asList(TileEntityChest.class, TileEntityIronChest.class), ClassicRecipes.teleRegistry.getInventoryRegistry());
        assertEquals(Arrays.asList(TileDrum.class), ClassicRecipes.teleRegistry.getFluidRegistry());
    }

    @Test
    public void jeiListsTheCategoriesWithTheirRecipes() throws Exception {
        // Runs on the client side, where the jei command exists; the last assertion checks that a
        // dedicated server lacks it.
        String out = new TestServer(Side.CLIENT).run("jei macerator", "jei scrapbox", "jei ic2:liquidFuel", "jei canner");
        assertTrue(out, out.contains("Category macerator (tile.macerator.name), catalysts [1xic2:blockMachineLV@3, 1xic2:blockMachineMV@2]"));
        assertTrue(out, out.contains("  1xminecraft:iron_ore@0 -> 2xic2:ironDust@0\n"));
        assertTrue(out, out.contains("  1xic2:scrapBox@0 -> 1xminecraft:dirt@0\n"));
        // A liquid fuel entry lists no item output, hence nothing after the arrow.
        assertTrue(out, out.contains("  1000mB biodiesel -> \n"));
        assertTrue(out, out.contains("  1xminecraft:cake@0, 6xic2:tinCan@0 -> 6xic2:filledTinCan@0\n"));
        // a dedicated server has no JEI, and IC2 loads no JEI plug-in there
        assertTrue(new TestServer().run("jei").contains("Unknown command: jei"));
    }

    @Test
    public void forestryFarmHarvestsReadyResinSpotsThatRefill() throws Exception {
        TestServer test = new TestServer();
        // A rubber wood block at meta 2 between two at meta 0; the farm run from 0 64 0 is
        // expected to find exactly one resin.
        test.run("setblock 0 64 0 ic2:rubberWood 0", "setblock 0 65 0 ic2:rubberWood 2", "setblock 0 66 0 ic2:rubberWood 0");
        assertEquals("Harvested 1xic2:stickyResin@0\n", test.run("farm 0 64 0"));
        // The first harvest used the spot up, so an immediate second run finds nothing.
        assertEquals("Nothing to harvest\n", test.run("farm 0 64 0"));
        // the spot refills from its scheduled tick (about one in 200 ticks of the block)
        String again = "";
        // Refilling is random, so the test ticks in steps of 10000 and retries up to 40 times,
        // stopping at the first harvest; 400000 ticks in all makes a failure by bad luck very
        // unlikely.
        for (int i = 0; i < 40 && !again.contains("Harvested"); i++) {
            test.run("tick 10000");
            again = test.run("farm 0 64 0");
        }
        assertEquals("Harvested 1xic2:stickyResin@0\n", again);
    }

    @Test
    public void forestryToolsBoxSqueezeAndBurn() throws Exception {
        new TestServer();
        assertTrue(BoxableItems.instance.canBeStoredInToolbox(new ItemStack(Item.func_111206_d("forestry:miner_bag"))));
        assertTrue(BoxableItems.instance.canBeStoredInToolbox(new ItemStack(Item.func_111206_d("forestry:wrench"))));
        // The first recipe the Forestry stub recorded; element 1 holds the input stacks, here two
        // hemp seeds.
        Object[] squeeze = Forestry.squeezer.get(0);
        assertEquals("[1xic2:hempSeeds@0, 1xic2:hempSeeds@0]", squeeze[1].toString());
        // Forestry's honey is expected in the fluid generator's burn map with a production of 4.
        assertEquals(4.0F, ClassicRecipes.fluidGenerator.getBurnMap().get(forestry.core.fluids.Fluids.FOR_HONEY.getFluid()).getProduction(), 0);
    }

    @Test
    public void immersiveEngineeringHempAndFuels() throws Exception {
        TestServer test = new TestServer();
        // The LV machine at meta 4 gets one hemp from the top and 64 redstone from the bottom,
        // then runs 400 ticks; its north side is expected to give four Immersive Engineering
        // material at meta 4.
        test.run("setblock 0 64 0 ic2:blockMachineLV 4", "insert 0 64 0 up ic2:hemp 1", "insert 0 64 0 down redstone 64", "tick 400");
        assertTrue(test.run("extract 0 64 0 north 64").contains("4ximmersiveengineering:material@4"));
        test.run("setblock 2 64 0 ic2:blockGenerator 10");
        IFluidHandler generator = (IFluidHandler) test.server.getWorld(0).func_175625_s(new BlockPos(2, 64, 0));
        // Biodiesel exists only because the Immersive Engineering stub registers it; the generator
        // is expected to take the full 1000 mB.
        assertEquals(1000, generator.fill(new FluidStack(FluidRegistry.getFluid("biodiesel"), 1000), true));
        // The exact storage and fuel figures depend on the generator's per-tick rates, so changing
        // those rates means changing this expected text.
        assertTrue(test.run("tick 10", "blockdata 2 64 0").contains("Storage:320,Fuel:3990,"));
    }
}
