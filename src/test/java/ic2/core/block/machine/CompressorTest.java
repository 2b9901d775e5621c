/*
 * Checks the compressor, the singularity compressor fed by a pump, and the extractor opening a
 * scrap box, each driven by TestServer commands. Inputs go in through the up face and redstone as
 * power through the down face; MachineTest.ticksUntil ticks the world and pulls the north face's
 * output until the wanted item shows or the limit passes.
 */
package ic2.core.block.machine;

import static ic2.core.block.machine.MachineTest.ticksUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ic2.core.TestServer;

import org.junit.Test;

import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;

public class CompressorTest {

    @Test
    public void compressorPressesGlowstoneDust() throws Exception {
        TestServer test = new TestServer();
        test.run("setblock 0 64 0 ic2:blockMachineLV 5", "insert 0 64 0 up glowstone_dust 4", "insert 0 64 0 down redstone 1");
        // Four glowstone dusts press into one glowstone on the 130th tick.
        assertEquals(130, ticksUntil(test, "0 64 0", "1xminecraft:glowstone", 200));
    }

    @Test
    public void singularityCompressorPressesGlowstoneDust() throws Exception {
        TestServer test = new TestServer();
        // Sixty-four redstones power the MV machine; only that the glowstone comes within 800
        // ticks is checked.
        test.run("setblock 0 64 0 ic2:blockMachineMV 4", "insert 0 64 0 up glowstone_dust 4", "insert 0 64 0 down redstone 64");
        assertTrue(ticksUntil(test, "0 64 0", "1xminecraft:glowstone", 800) > 0);
    }

    @Test
    public void singularityCompressorMakesSnowballsFromAPumpOverWater() throws Exception {
        TestServer test = new TestServer();
        // The pump (LV meta 11) at x=1 stands over water, gets one redstone as its battery through
        // its north face and sits beside the singularity compressor at x=0.
        test.run("setblock 1 63 0 water", "setblock 1 64 0 ic2:blockMachineLV 11", "insert 1 64 0 north redstone 1",
                "setblock 0 64 0 ic2:blockMachineMV 4", "insert 0 64 0 down redstone 64");
        // from the tick after its battery is taken, the pump charges one point a tick up to 200
        assertTrue(test.run("tick 201", "blockdata 1 64 0").contains("pumpCharge:200"));
        assertTrue(ticksUntil(test, "0 64 0", "1xminecraft:snowball", 800) > 0);
        // the water source below the pump is used up
        assertEquals(Blocks.field_150350_a, test.server.getWorld(0).func_180495_p(new BlockPos(1, 63, 0)).func_177230_c());
    }

    @Test
    public void singularityCompressorMakesNoSnowballsWithoutWaterBelowThePump() throws Exception {
        TestServer test = new TestServer();
        test.run("setblock 1 63 0 stone", "setblock 1 64 0 ic2:blockMachineLV 11", "insert 1 64 0 north redstone 1",
                "setblock 0 64 0 ic2:blockMachineMV 4", "insert 0 64 0 down redstone 64");
        // -1 means no snowball came out in 800 ticks when the pump stands on stone.
        assertEquals(-1, ticksUntil(test, "0 64 0", "snowball", 800));
    }

    @Test
    public void extractorUnpacksAScrapBoxIntoADropOfItsList() throws Exception {
        TestServer test = new TestServer();
        test.run("setblock 0 64 0 ic2:blockMachineLV 4", "insert 0 64 0 up ic2:scrapBox 1", "insert 0 64 0 down redstone 1", "tick 130");
        // Even asking for 64, a single item comes out.
        String out = test.run("extract 0 64 0 north 64");
        assertTrue(out, out.startsWith("Extracted 1x"));
        java.util.List<String> drops = new java.util.ArrayList<>();
        // Collects the registry name of the item in each drop the scrap box manager lists.
        for (ic2.api.classic.recipe.custom.IClassicScrapBoxManager.IDrop drop : ic2.api.classic.recipe.ClassicRecipes.scrapboxDrops.getEntries()) {
            drops.add(drop.getDrop().func_77973_b().getRegistryName().toString());
        }
        // The regex keeps what follows "Extracted 1x" up to the first @ or {, so "Extracted
        // 1xminecraft:dirt@0\n" becomes "minecraft:dirt" before the lookup.
        assertTrue(out, drops.contains(out.replaceAll("Extracted 1x([^@{]+).*\\s*", "$1")));
    }
}
