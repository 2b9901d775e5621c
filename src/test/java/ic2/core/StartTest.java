/*
 * JUnit checks that each start their own TestServer and inspect what IC2 leaves behind: loaded
 * mods, the config file, plugin lifecycle calls, ic2 command replies, saved team data and
 * per-dimension wind handlers. Several tests edit config/IC2.cfg as text and call restart to see
 * how changed values are read back, limited and written out.
 */
package ic2.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ic2.core.platform.player.TeamManager;
import ic2.core.platform.saveables.saves.TeamSaver;
import ic2.core.platform.wind.worlds.WindHandlerEnd;
import ic2.core.platform.wind.worlds.WindHandlerNether;
import ic2.core.platform.wind.worlds.WindHandlerRealisticOverworld;
import ic2.core.platform.wind.worlds.WindHandlerStandartOverworld;
import ic2.core.util.misc.TestPlugins;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.junit.Test;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.ModContainer;

public class StartTest {

    @Test
    public void startLoadsBothModsAndWritesTheConfig() throws Exception {
        TestServer test = new TestServer();
        // The start output must report ic2 as loaded, and the helper mod must be active with ic2
        // as its parent.
        assertTrue(test.startOutput().contains("Loaded mod ic2 "));
        ModContainer helper = null;
        for (ModContainer mod : Loader.instance().getActiveModList()) {
            if (mod.getModId().equals("ic2-classic-spmod")) {
                helper = mod;
            }
        }
        assertEquals("ic2", helper.getMetadata().parentMod.getModId());
        String cfg = new String(Files.readAllBytes(new File(test.dir, "config/IC2.cfg").toPath()), StandardCharsets.UTF_8);
        // After start, the file holds 5 wind streams and the test plugin enabled.
        assertTrue(cfg.contains("I:maxWindStreams=5"));
        assertTrue(cfg.contains("B:testplugin=true"));
        assertEquals(5, IC2.config.getInt("maxWindStreams"));
    }

    @Test
    public void changedConfigIsReadBackAndLimited() throws Exception {
        TestServer test = new TestServer();
        File file = new File(test.dir, "config/IC2.cfg");
        String cfg = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        // The replacement only works while the file holds these exact default lines; if a default
        // changes, the edit does nothing and the asserts below fail.
        cfg = cfg.replace("I:maxWindStreams=5", "I:maxWindStreams=50").replace("B:enableIC2EasyMode=false", "B:enableIC2EasyMode=true")
                .replace("D:oreDensityFactor=1.0", "D:oreDensityFactor=2.5").replace("I:enetRenderLimit=5", "I:enetRenderLimit=1");
        Files.write(file.toPath(), cfg.getBytes(StandardCharsets.UTF_8));
        test.restart();
        // A value of 50 comes back as 20, and an enetRenderLimit of 1 comes back as 5 under the
        // key renderLimit, while easy mode and the 2.5 density stay as written.
        assertEquals(20, IC2.config.getInt("maxWindStreams"));
        assertEquals(5, IC2.config.getInt("renderLimit"));
        assertTrue(IC2.config.getFlag("IC2EasyMode"));
        assertEquals(2.5F, IC2.config.getFloat("oreDensityFactor"), 0F);
        // The limited value is also written back into the file.
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).contains("I:maxWindStreams=20"));
    }

    @Test
    public void pluginsLoadWhereTheyCanAndTheConfigAllows() throws Exception {
        // calls is static, so it is cleared before each start.
        TestPlugins.calls.clear();
        TestServer test = new TestServer();
        // The test plugin sees each phase once, in the order preInit, init, postInit.
        assertEquals(Arrays.asList("preInit", "init", "postInit"), TestPlugins.calls);
        File file = new File(test.dir, "config/IC2.cfg");
        String cfg = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        Files.write(file.toPath(), cfg.replace("B:testplugin=true", "B:testplugin=false").getBytes(StandardCharsets.UTF_8));
        TestPlugins.calls.clear();
        test.restart();
        // With testplugin set to false, not even preInit is reached, because ModulLoader skips a
        // disabled plugin before creating it.
        assertTrue(TestPlugins.calls.isEmpty());
    }

    @Test
    public void ic2CommandCountsAndKillsEntities() throws Exception {
        TestServer test = new TestServer();
        assertEquals("Arguments are needed!\n", test.run("ic2"));
        test.run("summon sheep 1 64 1", "summon sheep 2 64 2", "summon item 0 64 0");
        // Counting replies with the same Killed wording, and both minecraft:sheep and the bare
        // name sheep find the two sheep but not the item.
        assertEquals("Entitys Killed: 2\n", test.run("ic2 CountEntities minecraft:sheep"));
        assertEquals("Entitys Killed: 2\n", test.run("ic2 KillEntities sheep"));
        assertEquals("Entitys Killed: 0\n", test.run("ic2 CountEntities sheep"));
        // KillItems removes the one summoned item, and a second run finds none.
        assertEquals("Entity Items Killed: 1\n", test.run("ic2 KillItems"));
        assertEquals("Entity Items Killed: 0\n", test.run("ic2 KillItems"));
        assertEquals("Invalid EntityID!\n", test.run("ic2 CountEntities nothing"));
    }

    @Test
    public void ic2CommandRemovesTilesByName() throws Exception {
        TestServer test = new TestServer();
        // The tile type is registered under the same name that RemoveTiles is given.
        TileEntity.register("ic2:test_tile", TestTile.class);
        test.server.getWorld(0).setTileEntity(new BlockPos(1, 64, 1), new TestTile());
        test.server.getWorld(0).setTileEntity(new BlockPos(2, 64, 1), new TestTile());
        assertEquals("Tiles Killed: 2\n", test.run("ic2 RemoveTiles ic2:test_tile"));
        // Both tiles must be gone from the world's tile-entity list, not just counted.
        assertTrue(test.server.getWorld(0).field_147482_g.isEmpty());
    }

    public static class TestTile extends TileEntity {
    }

    @Test
    public void teamDataIsSavedAndReadBack() throws Exception {
        TestServer test = new TestServer();
        UUID owner = UUID.randomUUID();
        UUID friend = UUID.randomUUID();
        Map<UUID, String> teams = new HashMap<>();
        teams.put(owner, "red");
        teams.put(friend, "red");
        // The data goes straight into the save manager's IC2TeamData entry and is loaded into
        // TeamManager; save-all must then write world/data/IC2TeamData.dat.
        IC2.saveManager.getGlobalData(test.server.getWorld(0), "IC2TeamData", TeamSaver.class).save(teams);
        TeamManager.instance.load(test.server.getWorld(0));
        test.run("save-all");
        assertTrue(new File(test.dir, "world/data/IC2TeamData.dat").exists());
        test.restart();
        // After restart, the two members still share a team, while an unknown UUID shares none
        // with the owner.
        assertTrue(TeamManager.instance.isSameTeam(owner, friend));
        assertFalse(TeamManager.instance.isSameTeam(owner, UUID.randomUUID()));
    }

    @Test
    public void eachWorldGetsItsWindHandler() throws Exception {
        TestServer test = new TestServer();
        // Dimensions 0, -1 and 1 get the standard overworld, nether and end handlers.
        assertTrue(IC2.windManager.getHanlderFromWorld(test.server.getWorld(0)) instanceof WindHandlerStandartOverworld);
        assertTrue(IC2.windManager.getHanlderFromWorld(test.server.getWorld(-1)) instanceof WindHandlerNether);
        assertTrue(IC2.windManager.getHanlderFromWorld(test.server.getWorld(1)) instanceof WindHandlerEnd);
        File file = new File(test.dir, "config/IC2.cfg");
        String cfg = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        Files.write(file.toPath(), cfg.replace("B:useRealisticWind=false", "B:useRealisticWind=true").getBytes(StandardCharsets.UTF_8));
        test.restart();
        // With useRealisticWind on, the overworld switches to the realistic handler while the
        // nether does not.
        assertTrue(IC2.windManager.getHanlderFromWorld(test.server.getWorld(0)) instanceof WindHandlerRealisticOverworld);
        assertFalse(IC2.windManager.getHanlderFromWorld(test.server.getWorld(-1)) instanceof WindHandlerRealisticOverworld);
    }
}
