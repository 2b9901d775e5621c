/*
 * Runs a sawmill on a test server and checks the planks it makes from logs, with and without a saw
 * blade in slot 3. The blade's Used count, kept in its NBT, caps how many operations it adds to.
 */
package ic2.core.block.machine;

import static ic2.core.block.machine.MachineTest.held;
import static ic2.core.block.machine.MachineTest.putInSlot;
import static ic2.core.block.machine.MachineTest.tile;
import static org.junit.Assert.assertEquals;

import ic2.core.TestServer;
import ic2.core.block.base.tile.TileEntityMachine;
import ic2.core.util.misc.StackUtil;

import org.junit.Test;


public class SawmillTest {

    @Test
    public void sawBladeAddsToTheOutputAndCountsItsUsesUpToItsLimit() throws Exception {
        TestServer test = new TestServer();
        test.run("setblock 0 64 0 ic2:blockMachineLV2 7", "insert 0 64 0 up log 2", "insert 0 64 0 down redstone 1", "give ic2:upgrade 1 13");
        // one use left of the hundred
        StackUtil.getOrCreateNbtData(held(test)).func_74768_a("Used", 99);
        putInSlot(test, "0 64 0", 3, 34);
        TileEntityMachine sawmill = tile(test, 0);
        // the blade triples the speed: 44 ticks an operation
        test.run("tick 44");
        // The first operation gives 8 planks, twice the 4 of a plain log, and raises Used from 99
        // to the limit of 100.
        assertEquals("8xminecraft:planks@0", sawmill.getStackInSlot(2).toString());
        assertEquals(100, StackUtil.getNbtData(sawmill.getStackInSlot(3)).func_74762_e("Used"));
        test.run("tick 44");
        // With Used at 100 the blade adds nothing more: the second log gives only its 4 planks,
        // making 12.
        assertEquals("12xminecraft:planks@0", sawmill.getStackInSlot(2).toString());
    }

    @Test
    public void oakLogsGiveThePlanksOfTheirCraftingRecipe() throws Exception {
        TestServer test = new TestServer();
        test.run("setblock 0 64 0 ic2:blockMachineLV2 7", "insert 0 64 0 up log 1", "insert 0 64 0 down redstone 1", "tick 130");
        assertEquals("4xminecraft:planks@0", ((TileEntityMachine) tile(test, 0)).getStackInSlot(2).toString());
        // The first line of the craft command's reply, minus its prefix, is the crafting result
        // for one log: the same 4 planks.
        assertEquals("4xminecraft:planks@0", test.run("craft log - - - - - - - -").split("\n")[0].replace("Crafted ", ""));
    }
}
