package ic2.core.inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ic2.core.TestServer;

import org.junit.Test;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

// through the electric furnace: slots 0 input, 1 discharge, 2 output, 3-6 upgrades, then the
// player's 27 main slots (7-33) and the hotbar (34-42)
public class MachineContainerTest {

    @Test
    public void useOpensTheFurnaceAndClicksFollowTheSlotRules() throws Exception {
        TestServer test = new TestServer();
        // Metadata 2 is the electric furnace whose slot layout the class comment gives.
        test.run("setblock 0 64 0 ic2:blockMachineLV 2");
        EntityPlayer player = test.server.getPlayer();
        player.field_71071_by.mainInventory.set(0, new ItemStack(Item.func_111206_d("ic2:ironDust"), 10));
        player.field_71071_by.mainInventory.set(1, new ItemStack(Items.field_151137_ax, 4));
        // 43 slots are 7 for the machine, 27 for the player's main inventory and 9 for the hotbar.
        assertTrue(test.run("use 0 64 0").contains("Opened ContainerBasicElectricMachine (window 1, 43 slots)"));
        // Player inventory index 0 is the first hotbar slot, which is container slot 34.
        assertTrue(test.run("inventory").contains("34: 10xic2:ironDust"));
        // the output slot takes nothing, the input slot takes the dust
        assertTrue(test.run("click 34", "click 2").contains("holding 10xic2:ironDust"));
        String out = test.run("click 0", "inventory");
        assertTrue(out, out.contains("0: 10xic2:ironDust") && !out.contains("holding"));
        // shift-click: redstone skips the input slot for the discharge slot; the dust goes back to
        // the player, last hotbar slot first
        out = test.run("click 35 0 1", "click 0 0 1", "inventory");
        assertTrue(out, out.contains("1: 4xminecraft:redstone") && out.contains("42: 10xic2:ironDust"));
        // the furnace's screen has no buttons
        assertEquals("The screen has no button 0\n", test.run("button 0"));
    }

    @Test
    public void hopperAccessFollowsTheSides() throws Exception {
        TestServer test = new TestServer();
        test.run("setblock 0 64 0 ic2:blockMachineLV 2");
        // Of the 70 offered, only one stack of 64 fits in the input slot.
        assertTrue(test.run("insert 0 64 0 up ic2:ironDust 70").contains("Inserted 64 of 70"));
        // The north side takes nothing.
        assertTrue(test.run("insert 0 64 0 north ic2:ironDust 1").contains("Inserted 0 of 1"));
        // The bottom side refuses dust but takes redstone.
        assertTrue(test.run("insert 0 64 0 down ic2:ironDust 1").contains("Inserted 0 of 1"));
        assertTrue(test.run("insert 0 64 0 down redstone 2").contains("Inserted 2 of 2"));
        // the input slot is import only
        assertTrue(test.run("extract 0 64 0 up").contains("Nothing to extract"));
    }

    @Test
    public void worktableRefillButtonFillsTheGridFromTheStorage() throws Exception {
        TestServer test = new TestServer();
        test.run("setblock 0 64 0 ic2:blockMachineLV2 6", "insert 0 64 0 up ic2:scrap 20", "give ic2:scrap 9", "use 0 64 0", "click 55");
        // nine scraps laid in the grid make the recipe; taking the scrap box empties the grid
        for (int slot = 18; slot < 27; slot++) {
            // A right-click drops one scrap into each grid slot from 18 to 26.
            test.run("click " + slot + " 1");
        }
        test.run("click 27", "click 55");
        assertFalse(test.run("inventory").contains("18: "));
        // The refill button takes one scrap from the storage for each grid slot: 20 - 9 = 11
        // remain.
        String out = test.run("button 9", "inventory");
        assertTrue(out, out.contains("0: 11xic2:scrap@0") && out.contains("18: 1xic2:scrap@0") && out.contains("26: 1xic2:scrap@0"));
    }

    @Test
    public void worktableCraftingLeavesItsEmptySlotsEmpty() throws Exception {
        TestServer test = new TestServer();
        // a log alone in the grid makes planks; the eight empty grid slots stay as they were
        test.run("setblock 0 64 0 ic2:blockMachineLV2 6", "give minecraft:log 1", "use 0 64 0", "click 55", "click 18", "click 27");
        String data = test.run("blockdata 0 64 0");
        // The empty grid slots are saved as air with count 1, and no count is ever negative.
        assertTrue(data, data.contains("Grid:[{id:\"minecraft:air\",Count:1b") && !data.contains("Count:-"));
    }

    @Test
    public void worktableObsidianFromCellsGivesTheEmptyCellsBack() throws Exception {
        TestServer test = new TestServer();
        test.run("setblock 0 64 0 ic2:blockMachineLV2 6", "give ic2:cell 1 1", "give ic2:cell 1 2", "use 0 64 0", "click 55", "click 18", "click 56", "click 19");
        String out = test.run("click 27", "inventory");
        // The two cells used in the recipe come back empty, in slot 55.
        assertTrue(out, out.contains("holding 1xminecraft:obsidian@0") && out.contains("55: 2xic2:cell@0"));
    }
}
