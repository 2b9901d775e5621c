/*
 * Checks the steam-making nuclear reactor (ic2:blockGenerator meta 6) in a TestServer world. Each
 * test builds its own server, places blocks, inserts items through the up-face item handler and
 * ticks the world. Results are read through the reactor tile's matrix, heat, tank and active
 * accessors, or through the block positions after a blast. The tile() and items() helpers address
 * only y=64, z=0, so a reactor placed elsewhere, such as at z=5, is looked up directly. Vent heat
 * and rod wear are held as custom damage, set before insertion with vent() and read back through
 * ICustomDamageItem.
 */
package ic2.core.block.generator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ic2.api.item.ICustomDamageItem;
import ic2.core.TestServer;
import ic2.core.block.generator.tile.TileEntityNuclearSteamReactor;
import ic2.core.fluid.IC2Fluid;
import ic2.core.platform.registry.Ic2Items;

import org.junit.Test;

import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;

public class ReactorTest {

    static TileEntity tile(TestServer test, int x) {
        return test.server.getWorld(0).func_175625_s(new BlockPos(x, 64, 0));
    }

    static IItemHandler items(TestServer test, int x) {
        // Every insert in these tests goes through the up face, so slot counts and slot indices
        // are those this handler shows.
        return tile(test, x).getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, EnumFacing.UP);
    }

    static ItemStack vent(ItemStack vent, int heat) {
        // Casts the stack's item to ICustomDamageItem, so only such items can be passed (rods as
        // well as vents), and stores the given value as its custom damage.
        ItemStack stack = vent.func_77946_l();
        ((ICustomDamageItem) stack.func_77973_b()).setCustomDamage(stack, heat);
        return stack;
    }

    @Test
    public void chambersWidenTheGridTheHandlerShows() throws Exception {
        TestServer test = new TestServer();
        test.run("setblock 0 64 0 ic2:blockGenerator 6");
        IItemHandler reactor = items(test, 0);
        // A bare reactor shows 18 slots; the two chambers placed below bring it to 30, six slots
        // each.
        assertEquals(18, reactor.getSlots());
        // a chamber placed away from a steam reactor stays in the hand
        test.run("give ic2:blockReactorChamber 2 1", "hold 0", "use 0 64 5 up");
        assertTrue(test.server.getWorld(0).func_175623_d(new BlockPos(0, 64, 5)));
        // Using the held chamber on the reactor's east face puts it at x=1, and the setblock adds
        // a second at x=-1; a tick runs before the slot count is read.
        test.run("use 0 64 0 east", "setblock -1 64 0 ic2:blockReactorChamber 1", "tick");
        assertEquals(30, reactor.getSlots());
        // the chamber hands over the reactor's grid: the ninth place in it is the first of the second row
        assertEquals("Inserted 1 of 1\n", test.run("insert 1 64 0 up ic2:reactorPlating 1"));
        // The chamber at x=1 passes inserts on to the reactor, which takes reactor plating and
        // refuses dirt.
        assertEquals("Inserted 0 of 1\n", test.run("insert 1 64 0 up dirt 1"));
        // With 30 slots, slot 5 lands at matrix position (0, 1), so each row here is five slots
        // wide.
        reactor.insertItem(5, Ic2Items.reactorVent.func_77946_l(), false);
        assertEquals(Ic2Items.reactorVent.func_77973_b(), ((TileEntityNuclearSteamReactor) tile(test, 0)).getMatrixItem(0, 1).func_77973_b());
        // parts stay in; the chambers go when the reactor does
        assertEquals("Nothing to extract\n", test.run("extract 0 64 0 up 1"));
        test.run("setblock 0 64 0 air");
        // Both chamber positions are checked after only the reactor's block was replaced.
        assertTrue(test.server.getWorld(0).func_175623_d(new BlockPos(1, 64, 0)));
        assertTrue(test.server.getWorld(0).func_175623_d(new BlockPos(-1, 64, 0)));
    }

    @Test
    public void insertPutsAQuadRodIntoASteamReactor() throws Exception {
        TestServer test = new TestServer();
        test.run("setblock 0 64 0 ic2:blockGenerator 6", "insert 0 64 0 up ic2:reactorUraniumRod@2 1");
        assertEquals(Ic2Items.reactorUraniumRodQuad.toString(), ((TileEntityNuclearSteamReactor) tile(test, 0)).getMatrixItem(0, 0).toString());
    }

    @Test
    public void ventsCoolTheReactorAndTurnWaterIntoSteam() throws Exception {
        TestServer test = new TestServer();
        test.run("setblock 0 64 0 ic2:blockGenerator 6");
        TileEntityNuclearSteamReactor reactor = (TileEntityNuclearSteamReactor) tile(test, 0);
        IItemHandler items = items(test, 0);
        // the core vent takes 5 heat a tick from the reactor and lets out as much
        items.insertItem(0, Ic2Items.reactorVentCore.func_77946_l(), false);
        reactor.setHeat(100);
        // Ten ticks at 5 heat each take the reactor from 100 to 50, and the vent stays at 0 damage
        // because it lets out what it takes.
        test.run("tick 10");
        assertEquals(50, reactor.getHeat());
        assertEquals(0, ((ICustomDamageItem) Ic2Items.reactorVentCore.func_77973_b()).getCustomDamage(reactor.getMatrixItem(0, 0)));
        // a hot steam vent takes water from the reactor's tank and fills its steam tank
        items.insertItem(1, vent(Ic2Items.reactorSteamVent, 1000), false);
        // The water goes in through the reactor's up-face fluid handler, not straight into the
        // tank.
        reactor.getCapability(CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY, EnumFacing.UP).fill(new FluidStack(FluidRegistry.WATER, 1000), true);
        // Inactive before any tick; it turns active once steam is made.
        assertFalse(reactor.getActive());
        test.run("tick 2");
        // Over two ticks the asserts tie 6 water used and 6 heat taken from the vent (1000 to 994)
        // to 24 steam, four steam for each unit of water.
        assertEquals(994, reactor.getWaterTank().getFluidAmount());
        assertEquals(24, reactor.getSteamTank().getFluidAmount());
        assertEquals(994, ((ICustomDamageItem) Ic2Items.reactorSteamVent.func_77973_b()).getCustomDamage(reactor.getMatrixItem(1, 0)));
        assertTrue(reactor.getActive());
        // Asking for 100 through the same handler gives steam, and only the 24 that were there.
        FluidStack steam = reactor.getCapability(CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY, EnumFacing.UP).drain(100, true);
        assertEquals(IC2Fluid.getFluid("steam"), steam.getFluid());
        assertEquals(24, steam.amount);
    }

    @Test
    public void platingRaisesTheHeatTheReactorBearsAndVentsMelt() throws Exception {
        TestServer test = new TestServer();
        test.run("setblock 0 64 0 ic2:blockGenerator 6", "setblock 0 64 5 ic2:blockGenerator 6");
        TileEntityNuclearSteamReactor plated = (TileEntityNuclearSteamReactor) tile(test, 0);
        items(test, 0).insertItem(0, Ic2Items.reactorPlating.func_77946_l(), false);
        // a vent about to melt takes no more heat from the reactor
        items(test, 0).insertItem(1, vent(Ic2Items.reactorVentCore, 998), false);
        // Reactor plating sits in slot 0, so 10500 heat, above the 10000 that sets off a bare
        // reactor below, is borne: the limit reads 11000.
        plated.setHeat(10500);
        test.run("tick");
        assertEquals(11000, plated.getMaxHeat());
        assertEquals(10500, plated.getHeat());
        // The vent slot is empty after one tick while the reactor's heat stays at 10500.
        assertTrue(plated.getMatrixItem(1, 0).func_190926_b());
        TileEntityNuclearSteamReactor bare = (TileEntityNuclearSteamReactor) test.server.getWorld(0).func_175625_s(new BlockPos(0, 64, 5));
        // With no plating, 10000 heat makes this reactor go off on the next tick.
        bare.setHeat(10000);
        test.run("tick");
        // the bare one went off and took the plated one with it
        assertTrue(test.server.getWorld(0).func_175623_d(new BlockPos(0, 64, 5)));
        assertTrue(test.server.getWorld(0).func_175623_d(new BlockPos(0, 64, 0)));
    }

    @Test
    public void quadRodHeatsTheVentIntoSteamAndAloneBlowsTheReactorUp() throws Exception {
        TestServer test = new TestServer();
        // The redstone block under the first reactor powers it; the second reactor at z=5 gets no
        // signal until later.
        test.run("setblock 0 64 0 ic2:blockGenerator 6", "setblock 0 63 0 redstone_block", "setblock 0 64 5 ic2:blockGenerator 6");
        TileEntityNuclearSteamReactor reactor = (TileEntityNuclearSteamReactor) tile(test, 0);
        items(test, 0).insertItem(0, Ic2Items.reactorUraniumRodQuad.func_77946_l(), false);
        items(test, 0).insertItem(1, Ic2Items.reactorSteamVent.func_77946_l(), false);
        // This water goes straight into the tank, not through the fluid handler.
        reactor.getWaterTank().fill(new FluidStack(FluidRegistry.WATER, 1000), true);
        test.run("tick 40");
        // four rods, each pulsing itself once: 16 heat a tick into the vent beside it, which boils water
        assertTrue(reactor.getSteamTank().getFluidAmount() > 0);
        // Forty ticks hold two whole-second wear steps, so the rod's damage reads 2.
        assertEquals(2, ((ICustomDamageItem) Ic2Items.reactorUraniumRodQuad.func_77973_b()).getCustomDamage(reactor.getMatrixItem(0, 0)));
        // without a redstone signal it is idle; alone it heats the reactor up to its end
        TileEntityNuclearSteamReactor bare = (TileEntityNuclearSteamReactor) test.server.getWorld(0).func_175625_s(new BlockPos(0, 64, 5));
        bare.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, EnumFacing.UP).insertItem(0, Ic2Items.reactorUraniumRodQuad.func_77946_l(), false);
        test.run("tick");
        assertEquals(0, bare.getHeat());
        test.run("setblock 0 63 5 redstone_block", "tick");
        // After a redstone block is set below it, one tick adds the quad rod's 16 heat.
        assertEquals(16, bare.getHeat());
        // 9990 plus the next tick's 16 is 10006, past the 10000 that set off the bare reactor in
        // the plating test.
        bare.setHeat(9990);
        test.run("tick");
        assertTrue(test.server.getWorld(0).func_175623_d(new BlockPos(0, 64, 5)));
    }

    @Test
    public void wornRodTurnsIntoItsDepletedRod() throws Exception {
        TestServer test = new TestServer();
        test.run("setblock 0 64 0 ic2:blockGenerator 6", "setblock 0 63 0 redstone_block");
        // vent() works for any ICustomDamageItem; here it sets a dual rod's wear to 9999.
        items(test, 0).insertItem(0, vent(Ic2Items.reactorUraniumRodDual, 9999), false);
        // worn once a second, on the tick the world's time is a multiple of 20
        test.run("tick 20");
        // Twenty ticks in, the worn rod has been replaced in its slot by a depleted rod stack.
        assertEquals("1xic2:reactorDepletedUraniumRod@1", ((TileEntityNuclearSteamReactor) tile(test, 0)).getMatrixItem(0, 0).toString());
    }
}
