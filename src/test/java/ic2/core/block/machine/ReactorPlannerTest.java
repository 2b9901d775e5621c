package ic2.core.block.machine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ic2.core.TestServer;
import ic2.core.block.machine.med.TileEntityReactorPlanner;

import org.junit.Test;

import net.minecraft.client.gui.GuiScreen;

/**
 * Reactor planner tests: settings buttons, reruns after grid changes, export and import, and the
 * simulation's stopping point.
 */
public class ReactorPlannerTest {

    // a planner at x with two rods and a vent between them in its grid, its screen open
    static TestServer planner() throws Exception {
        TestServer test = new TestServer();
        // After these clicks the grid holds rod, vent, rod in slots 0 to 2, as the import test
        // checks.
        test.run("setblock 0 64 0 ic2:blockMachineMV 10", "give ic2:reactorUraniumRod 2 0", "give ic2:heatVents 1 0", "use 0 64 0",
                "click 81 1", "click 0", "click 81", "click 2", "click 82", "click 1");
        return test;
    }

    @Test
    public void plusButtonRaisesTheStartingHeat() throws Exception {
        TestServer test = planner();
        // A plain "+" adds 1 and shift adds 100: 0 + 1 + 100 = 101.
        test.run("button 16", "button 16 shift");
        assertTrue(test.run("blockdata 0 64 0").contains("Settings:{StartingHeat:101,MaxTicks:1000,TicksPerTick:1}"));
        // "-" never goes below nothing
        test.run("button 15 ctrl");
        assertTrue(test.run("blockdata 0 64 0").contains("StartingHeat:0,"));
    }

    @Test
    public void partsTakenOutByClickStartTheRunAgain() throws Exception {
        TestServer test = planner();
        // without the vent both rods heat the reactor from 100, 4 a cycle each
        test.run("button 16 shift", "click 1", "click 81", "tick 5");
        assertTrue(test.run("blockdata 0 64 0").contains("SimHeat:140,SimTicks:5,"));
        // Taking a rod out resets heat and ticks: 100 + 4 = 104 after one cycle.
        test.run("click 0", "tick 1");
        assertTrue(test.run("blockdata 0 64 0").contains("SimHeat:104,SimTicks:1,"));
    }

    @Test
    public void exportedLayoutImportsIntoAnEmptyPlanner() throws Exception {
        TestServer test = planner();
        // text no encoder reads is refused on the client
        GuiScreen.func_146275_d("no setup");
        test.run("setblock 2 64 0 ic2:blockMachineMV 10", "use 2 64 0");
        // The planner at x=2 is empty, so a failed import leaves its grid empty.
        assertEquals("gui.ic2.setupImportFailedNoDecoder\nPressed button 21\n", test.run("button 21"));
        // the export is told to the player and put on the clipboard
        String exported = test.run("use 0 64 0", "button 22");
        assertTrue(exported, exported.contains("\nbase64:"));
        // Import reads the clipboard, which now holds the export from the first planner.
        test.run("use 2 64 0", "button 21");
        String grid = test.run("inventory");
        assertTrue(grid, grid.contains("0: 1xic2:reactorUraniumRod@0\n1: 1xic2:heatVents@0\n2: 1xic2:reactorUraniumRod@0\n"));
    }

    @Test
    public void logicRunsTheGridFromTheStartingHeatUpToItsTicks() throws Exception {
        TestServer test = planner();
        TileEntityReactorPlanner planner = MachineTest.tile(test, 0);
        assertTrue(planner.getReactorLogic().isValid());
        // the cycles a tick stay within the config's 1000; a run of 3 cycles from 100 heat, 2 a tick
        test.run("button 20 ctrl", "button 20 ctrl");
        assertTrue(test.run("blockdata 0 64 0").contains("TicksPerTick:1000}"));
        // Whatever each button does alone, the settings must end at 100 heat, 3 ticks and 2 a
        // tick.
        test.run("button 19 ctrl", "button 17 ctrl shift", "button 18", "button 18", "button 18", "button 16 shift", "button 20");
        assertTrue(test.run("blockdata 0 64 0").contains("Settings:{StartingHeat:100,MaxTicks:3,TicksPerTick:2}"));
        // Five ticks at 2 cycles could run 10 cycles; the run has to stop at its 3.
        test.run("tick 5");
        // each rod sends its 4 heat into the vent, which lets out 6 a cycle: the reactor's heat stays
        assertEquals(3, planner.getReactorLogic().ticks);
        assertEquals(100, planner.getReactorLogic().heat);
        assertFalse(planner.getReactorLogic().exploded);
    }
}
