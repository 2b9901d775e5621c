package ic2.core.block.machine;

import static ic2.core.block.machine.MachineTest.ticksUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ic2.api.classic.recipe.ClassicRecipes;
import ic2.core.TestServer;
import ic2.core.item.recipe.entry.RecipeInputItemStack;
import ic2.core.platform.registry.Ic2Items;

import org.junit.Test;

import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;

public class CannerTest {

    @Test
    public void cannerFillsACellWithWhatTheRegistryNames() throws Exception {
        TestServer test = new TestServer();
        ClassicRecipes.canningMachine.registerCannerItem(Ic2Items.emptyCell.func_77946_l(), new RecipeInputItemStack(new ItemStack(Blocks.field_150354_m, 2)), Ic2Items.waterCell.func_77946_l());
        test.run("setblock 0 64 0 ic2:blockMachineLV 6", "insert 0 64 0 east ic2:emptyCell 1", "insert 0 64 0 up sand 3", "insert 0 64 0 down redstone 1");
        // the canner's filter takes only what fills the cell
        assertEquals("Inserted 0 of 1\n", test.run("insert 0 64 0 up dirt 1"));
        // the cell went to the slot the east face fills, the sand through the canner's own filter
        assertTrue(test.run("use 0 64 0", "inventory").endsWith("0: 3xminecraft:sand@0\n1: 1xminecraft:redstone@0\n3: 1xic2:emptyCell@0\n"));
        assertEquals(51, ticksUntil(test, "0 64 0", "1xic2:waterCell", 200));
    }
}
