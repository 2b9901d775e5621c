/*
 * Drives a mass fabricator on a test server and checks its UU-matter output against the energy and
 * scrap it is fed. Each test starts a fresh server and places the fabricator beside a charged
 * storage block through fabricator. It then advances ticks and reads the progress, output slot 1
 * and scrap slot 0. The config test edits the config file and restarts the server before placing
 * anything, so the changed values are read.
 */
package ic2.core.block.machine;

import static ic2.core.block.machine.MachineTest.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ic2.core.TestServer;
import ic2.core.block.base.tile.TileEntityElectricBlock;
import ic2.core.block.base.util.info.AmplifierInfo;
import ic2.core.block.machine.high.TileEntityMassFabricator;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

import net.minecraft.stats.StatList;
import net.minecraft.util.math.BlockPos;

public class MassFabricatorTest {

    // a mass fabricator at z=0 fed by a full MFSU at z=1 (front north)
    static TileEntityMassFabricator fabricator(TestServer test) {
        test.run("setblock 0 64 0 ic2:blockMachineHV 1", "setblock 0 64 1 ic2:blockElectric 2");
        ((TileEntityElectricBlock) test.server.getWorld(0).func_175625_s(new BlockPos(0, 64, 1))).energy = 10000000;
        return tile(test, 0);
    }

    @Test
    public void makesUuMatterFromEnergyAndThePlayerTakingItCountsIt() throws Exception {
        TestServer test = new TestServer();
        TileEntityMassFabricator fab = fabricator(test);
        // 512 EU a tick from the second tick on: 1954 x 512 EU reach 1000000
        test.run("tick 1954");
        assertTrue(fab.inventory.get(1).func_190926_b());
        // Only 1953 of the 1954 ticks did work, giving 999936 of the 1000000 needed, one 512 EU
        // tick short.
        assertEquals(1953 * 512, fab.getProgress(), 0);
        test.run("tick");
        assertEquals("1xic2:uuMatter@0", fab.inventory.get(1).toString());
        assertEquals(0, fab.getProgress(), 0);
        // Taking the item out through the opened screen is what raises the stat checked next.
        test.run("use 0 64 0", "click 1");
        assertEquals(1, test.server.getPlayer().getStatFile().readStat(StatList.getOneShotStat("stat.uuMatterProduced")));
    }

    @Test
    public void scrapAmplifierSpeedsItUpAndTheInfoReadsWhatIsLeft() throws Exception {
        TestServer test = new TestServer();
        TileEntityMassFabricator fab = fabricator(test);
        // From above, only scrap is accepted: the dirt is refused.
        assertEquals("Inserted 0 of 1\n", test.run("insert 0 64 0 up dirt 1"));
        test.run("insert 0 64 0 up ic2:scrap 64", "tick 2");
        assertEquals(63, fab.inventory.get(0).func_190916_E());
        // In the two ticks one scrap gave 1000 points, and the one working tick used 512 of them,
        // leaving 488.
        assertTrue(new AmplifierInfo(fab).getDisplayText(test.server.getPlayer()).endsWith("[488, 1000]"));
        // each of the 64000 amplification points adds 5 progress to the EU: 1329 working ticks instead of 1954
        test.run("tick 1327");
        assertTrue(fab.inventory.get(1).func_190926_b());
        test.run("tick");
        // Trace: 125 ticks burn the 64000 points at 3072 progress each, making 384000. The
        // remaining 616000 take 1204 plain ticks of 512, so there are 1329 working ticks after the
        // idle first one.
        assertEquals(1, fab.inventory.get(1).func_190916_E());
        // All 64 scrap are used up by the time the item is made.
        assertTrue(fab.inventory.get(0).func_190926_b());
    }

    @Test
    public void configCanDemandAmplifierAndScaleTheEnergy() throws Exception {
        TestServer test = new TestServer();
        File file = new File(test.dir, "config/IC2.cfg");
        String cfg = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        Files.write(file.toPath(), cfg.replace("D:EUPerUU=1.0", "D:EUPerUU=0.01").replace("B:UUNeedsScrap=false", "B:UUNeedsScrap=true").getBytes(StandardCharsets.UTF_8));
        // Restarting makes the server read the edited config.
        test.restart();
        TileEntityMassFabricator fab = fabricator(test);
        // EUPerUU 0.01 scales the 1000000 progress needed down to 10000.
        assertEquals(10000, fab.getMaxProgress(), 0);
        test.run("tick 10");
        // With UUNeedsScrap set, energy alone makes no progress.
        assertEquals(0, fab.getProgress(), 0);
        // one scrap lasts two ticks: 512 + 5 x 512, then 512 + 5 x 488
        test.run("insert 0 64 0 up ic2:scrap 1", "tick 5");
        // Of the five ticks, only the two with scrap points left add progress; once the scrap is
        // used up, the rest add nothing.
        assertEquals(3072 + 2952, fab.getProgress(), 0);
    }
}
