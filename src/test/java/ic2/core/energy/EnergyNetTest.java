/*
 * Builds small energy networks in a test server from text commands and checks how much energy
 * moves, where it goes and what it destroys, by reading the blocks' data text afterwards. The line
 * helper lays a storage block, a run of cables and an electric furnace along the z axis. Each test
 * then feeds the storage with an item inserted from below, advances ticks and inspects the result.
 * The nested plug-in registers one extra wire type through the wire registry event; the plug-in
 * test expects it as cable meta 9, after the built-in types.
 */
package ic2.core.energy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ic2.api.classic.addon.IC2Plugin;
import ic2.api.classic.addon.PluginBase;
import ic2.api.classic.addon.misc.IOverrideObject;
import ic2.core.TestServer;
import ic2.core.block.wiring.cables.WireRegistry;
import ic2.core.block.wiring.cables.types.CableBase;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.util.obj.plugins.PluginEvent;

import java.util.Map;

import org.junit.Test;

import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;

public class EnergyNetTest {

    // a storage block at z=1 sends north (its front) over cables of the meta from z=0 to z=1-cables, into an electric furnace
    static TestServer line(int storageMeta, int cableMeta, int cables) throws Exception {
        TestServer test = new TestServer();
        // Cable i goes at z = -i, so four cables fill z = 0, -1, -2, -3 and the furnace below
        // lands at z = -4, right after the last cable.
        for (int i = 0; i < cables; i++) {
            test.run("setblock 0 64 " + -i + " ic2:blockCable " + cableMeta);
        }
        // With the storage at z = 1, its north face touches the first cable at z = 0.
        test.run("setblock 0 64 1 ic2:blockElectric " + storageMeta, "setblock 0 64 " + -cables + " ic2:blockMachineLV 2");
        return test;
    }

    /**
     * Returns the raw block data text at x = 0, y = 64; callers match substrings ending in a comma
     * or brace, so "energy:30," cannot also match a reading of 300.
     */
    static String data(TestServer test, int z) {
        return test.run("blockdata 0 64 " + z);
    }

    @Test
    public void batBoxChargedFromABatteryFeedsAFurnaceOverCopperLessTheLoss() throws Exception {
        TestServer test = line(0, 0, 4);
        test.run("insert 0 64 1 down ic2:suBattery 1", "tick");
        // 32 EU leave the BatBox; 4 copper cables lose 0.3 each, so 30.8 arrive
        assertTrue(data(test, 1).contains("energy:968,"));
        // The furnace stores whole EU, so the 30.8 that arrives reads as 30.
        assertTrue(data(test, -4).contains("energy:30,"));
        test.run("tick");
        assertTrue(data(test, 1).contains("energy:936,"));
        // Two ticks give 60 rather than 61: each 30.8 packet is cut to 30 separately, and the
        // BatBox has paid 32 twice, 1000 - 64 = 936.
        assertTrue(data(test, -4).contains("energy:60,"));
    }

    @Test
    public void theBatBoxSendsOnlyOutOfItsFront() throws Exception {
        TestServer test = new TestServer();
        // Furnaces on both the front (z = 0) and the back (z = 2) let one tick show which side
        // sends.
        test.run("setblock 0 64 0 ic2:blockMachineLV 2", "setblock 0 64 2 ic2:blockMachineLV 2", "setblock 0 64 1 ic2:blockElectric 0");
        test.run("insert 0 64 1 down redstone 1", "tick");
        assertTrue(data(test, 0).contains("energy:32,"));
        assertTrue(data(test, 2).contains("energy:0,"));
    }

    @Test
    public void anInsulatedCablePlacedFromItsItemKeepsItsInsulationAndJoinsTheBatBox() throws Exception {
        TestServer test = new TestServer();
        // The stone at y = 63 gives a top face to click, so the cable lands at 0 64 0, next to the
        // BatBox at z = 1.
        test.run("setblock 0 63 0 stone", "setblock 0 64 1 ic2:blockElectric 0", "give ic2:blockCable 1 1", "hold 0", "use 0 63 0 up");
        String data = data(test, 0);
        assertTrue(data, data.contains("Insulation:1") && data.contains("Connection:8b"));
        // The item's display name must carry the insulated copper cable key.
        assertTrue(Ic2Items.insulatedCopperCable.func_82833_r().contains("copperCableInsulated"));
    }

    @Test
    public void theRedstoneButtonSignalsWhileTheBatBoxIsEmpty() throws Exception {
        TestServer test = new TestServer();
        // The mode button is pressed three times before the tick; the empty BatBox then powers the
        // block beside it at x = 1.
        test.run("setblock 0 64 1 ic2:blockElectric 0", "use 0 64 1", "button 0", "button 0", "button 0", "tick");
        BlockPos beside = new BlockPos(1, 64, 1);
        assertTrue(test.server.getWorld(0).func_175640_z(beside));
        // Once the redstone has charged the BatBox, the signal beside it stops.
        test.run("insert 0 64 1 down redstone 1", "tick");
        assertFalse(test.server.getWorld(0).func_175640_z(beside));
    }

    @Test
    public void aPluginAddsAWireType() throws Exception {
        // A BatBox, two plug-in cables at z = 0 and -1, and a furnace at z = -2.
        TestServer test = line(0, 9, 2);
        // Ten registered types, the plug-in's being the one that block data reports as CableType
        // 9.
        assertEquals(10, WireRegistry.instance.getTypeAmount());
        test.run("insert 0 64 1 down ic2:suBattery 1", "tick");
        // the plug-in's wire loses 1 EU a block
        assertTrue(data(test, -2).contains("energy:30,"));
        assertTrue(data(test, 0).contains("CableType:9"));
    }

    @Test
    public void packetsAboveACablesOrMachinesLimitDestroyThem() throws Exception {
        // an MFE sends 128 EU: copper melts from 33 EU on
        TestServer test = line(1, 0, 1);
        test.run("insert 0 64 1 down ic2:suBattery 1", "tick");
        // The copper cable at z = 0 is gone and the block there is air.
        assertEquals(Blocks.field_150350_a, test.server.getWorld(0).func_180495_p(new BlockPos(0, 64, 0)).func_177230_c());
        // After the cable melts, the storage block's reading is checked to be exactly 1000.
        assertTrue(data(test, 1).contains("energy:1000,"));
        // glass fibre takes 128 EU, but the furnace takes at most 32 a packet and blows up
        test = line(1, 3, 1);
        test.run("insert 0 64 1 down ic2:suBattery 1", "tick");
        assertEquals(Blocks.field_150350_a, test.server.getWorld(0).func_180495_p(new BlockPos(0, 64, -1)).func_177230_c());
    }

    @Test
    public void anIVTransformerStepsAPESUsPacketsDown() throws Exception {
        TestServer test = new TestServer();
        // the transformer takes on its front, turned to the PESU at z=1, and sends on its other sides
        test.run("setblock 0 64 1 ic2:blockElectric 5", "setblock 0 64 0 ic2:blockElectric 13", "setblock 0 64 -1 ic2:blockElectric 5",
                "give ic2:wrench", "hold 0", "use 0 64 0 south", "insert 0 64 1 down redstone 64", "tick 20");
        // 20 x 500 EU went in; the first 8192 went on as one packet
        assertTrue(data(test, -1).contains("energy:8192,"));
        // The transformer keeps what it has not yet sent: 10000 - 8192 = 1808.
        assertTrue(data(test, 0).contains("Energy:1808}"));
    }

    /**
     * Marked for IC2's plug-in loading; canLoad accepts either side, and preInit registers the
     * instance on Forge's event bus so that onWires gets the wire registry event.
     */
    @IC2Plugin(id = "testwires", name = "Test Wires", version = "1.0")
    public static class WirePlugin extends PluginBase {

        @Override
        public boolean canLoad(Side side) {
            return true;
        }

        @Override
        public void preInit(FMLPreInitializationEvent preinit, Map<String, IOverrideObject> overrides) {
            MinecraftForge.EVENT_BUS.register(this);
        }

        @SubscribeEvent
        public void onWires(PluginEvent.WireRegistryEvent event) {
            // The anonymous wire returns the same values at every insulation level: a loss of 1
            // per block, fixed breakdown energies, no drops and no redstone.
            event.registerWire(new CableBase() {
                @Override
                public double getConductorLoss(int insulation) {
                    return 1;
                }

                @Override
                public double getConductorBreakdownEnergy(int insulation) {
                    return 2049;
                }

                @Override
                public double getInsulationBreakdownEnergy(int insulation) {
                    return 9001;
                }

                @Override
                public ItemStack getDrops(int insulation) {
                    return ItemStack.field_190927_a;
                }

                @Override
                public boolean canProvideRedstone() {
                    return false;
                }
            });
        }
    }
}
