package ic2.core.block.generator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ic2.api.energy.tile.IEnergySource;
import ic2.core.TestServer;
import ic2.core.block.base.tile.TileEntityElectricBlock;

import org.junit.Test;

import net.minecraft.util.math.BlockPos;

public class GeneratorTest {

    static IEnergySource source(TestServer test, int x, int y) {
        return (IEnergySource) test.server.getWorld(0).func_175625_s(new BlockPos(x, y, 0));
    }

    // a generator at 0 64 0 whose energy goes through a cable into an electric furnace with iron dust
    static TestServer withFurnace(String generatorMeta) throws Exception {
        TestServer test = new TestServer();
        test.run("setblock 0 64 0 ic2:blockGenerator " + generatorMeta, "setblock 1 64 0 ic2:blockCable 1", "setblock 2 64 0 ic2:blockMachineLV 2", "insert 2 64 0 up ic2:ironDust 1");
        return test;
    }

    @Test
    public void generatorBurnsCoalAndRunsAFurnaceThroughACable() throws Exception {
        TestServer test = withFurnace("0");
        test.run("setblock 1 64 0 air", "insert 0 64 0 up coal 1", "tick 20");
        // a coal lasts 400 ticks at 10 EU a tick
        assertTrue(test.run("blockdata 0 64 0").contains("Storage:200,Fuel:380,LastItemFuel:400"));
        test.run("setblock 1 64 0 ic2:blockCable 1", "tick 20");
        assertTrue(test.run("blockdata 2 64 0").contains("Active:1b"));
        assertEquals(10, source(test, 0, 64).getOfferedEnergy(), 0);
    }

    @Test
    public void geothermalGeneratorTakesALavaBucketAndRunsAFurnace() throws Exception {
        TestServer test = withFurnace("1");
        test.run("give lava_bucket", "hold 0", "use 0 64 0");
        assertTrue(test.run("inventory").contains("0: 1xminecraft:bucket@0"));
        test.run("tick 20");
        assertTrue(test.run("blockdata 0 64 0").contains("Fuel:980"));
        assertTrue(test.run("blockdata 2 64 0").contains("Active:1b"));
        test.run("give lava_bucket", "hold 1", "use 0 64 0");
        assertTrue(test.run("blockdata 0 64 0").contains("Fuel:1980"));
    }

    // what the BatBox at 1 64 0 takes in over the ticks
    static int charged(TestServer test, String ticks) {
        TileEntityElectricBlock box = (TileEntityElectricBlock) test.server.getWorld(0).func_175625_s(new BlockPos(1, 64, 0));
        int before = box.getStoredEU();
        test.run("tick " + ticks);
        return box.getStoredEU() - before;
    }

    @Test
    public void solarPanelGivesEnergyByDayUnderOpenSkyOnly() throws Exception {
        TestServer test = new TestServer();
        test.run("setblock 0 64 0 ic2:blockGenerator 3", "setblock 1 64 0 ic2:blockElectric 0", "tick 2");
        assertEquals(128, charged(test, "128"));
        test.run("time set 13000", "tick 128");
        assertEquals(0, charged(test, "128"));
        test.run("time set 1000", "weather rain", "tick 128");
        assertEquals(0, charged(test, "128"));
        test.run("weather clear", "tick 128");
        assertEquals(128, charged(test, "128"));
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
            test.run("setblock 1 64 " + z + " water", "setblock -1 64 " + z + " water", "setblock 6 64 " + z + " water");
        }
        test.run("setblock 0 64 0 ic2:blockGenerator 2", "setblock 5 64 0 ic2:blockCompactedGenerator 5", "setblock 0 70 0 ic2:blockGenerator 2", "tick 30");
        assertFalse(test.run("blockdata 0 70 0").contains("Active:1b"));
        // 6 of 26 blocks of water give 6/26 EU a tick; the HV mill's 3 give 3/26 of 128
        assertTrue(test.run("blockdata 0 64 0").contains("Storage:6,"));
        assertTrue(test.run("blockdata 5 64 0").contains("Storage:443,"));
    }
}
