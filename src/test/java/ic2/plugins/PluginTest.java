package ic2.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cpw.mods.ironchest.TileEntityIronChest;

import ic2.api.classic.recipe.ClassicRecipes;
import ic2.core.TestServer;

import java.util.Collections;

import org.junit.Test;

public class PluginTest {

    @Test
    public void probeShowsTheMachinesInfoLines() throws Exception {
        TestServer test = new TestServer();
        String out = test.run("setblock 0 64 0 ic2:blockElectric 8", "probe 0 64 0", "probe 3 64 0");
        assertTrue(out, out.contains("info.ic2.electricMaxIn [128]\ninfo.ic2.euStorage [0, 256]"));
        assertTrue(out, out.endsWith("Nothing to show\n"));
    }

    @Test
    public void teleporterCompatRegistersTheModsPresent() throws Exception {
        new TestServer();
        assertEquals(Collections.singletonList(TileEntityIronChest.class), ClassicRecipes.teleRegistry.getInventoryRegistry());
        assertTrue(ClassicRecipes.teleRegistry.getFluidRegistry().isEmpty());
    }
}
