/*
 * Drives the HV electric enchanter (ic2:blockMachineHV meta 4) with a sword, books and redstone,
 * sets the player's experience directly and sends screen button events through the network
 * handler. Each test reads the tile's fields (enchant level, needed, stored experience, mode,
 * started, inventory) to check how books, experience and mode decide whether and how the item is
 * enchanted.
 */
package ic2.core.block.machine;

import static ic2.core.block.machine.MachineTest.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ic2.core.IC2;
import ic2.core.TestServer;
import ic2.core.block.machine.high.TileEntityElectricEnchanter;

import org.junit.Test;

import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Enchantments;
import net.minecraft.util.EnumHand;

public class ElectricEnchanterTest {

    // an enchanter with a sword, books in its book slots and redstone in its battery slot, its screen open
    static TestServer enchanter(int books, int playerExp) throws Exception {
        TestServer test = new TestServer();
        test.run("setblock 0 64 0 ic2:blockMachineHV 4", "insert 0 64 0 up iron_sword 1", "insert 0 64 0 down redstone 64", "use 0 64 0");
        if (books > 0) {
            test.run("insert 0 64 0 north book " + books);
        }
        // Written straight to the player's total, after the screen has been opened.
        test.server.getPlayer().experienceTotal = playerExp;
        return test;
    }

    // what the screen's buttons send: 0 start, 1 mode, 2 and 3 experience out and in (value: the key held)
    static void event(TestServer test, int event, int value) {
        // Sent as if from a client screen to the tile at x=0, where every test's enchanter stands.
        IC2.network.get(false).initiateClientTileEntityEvent(tile(test, 0), event, value);
    }

    @Test
    public void inputSlotTakesOnlyEnchantableItems() throws Exception {
        TestServer test = new TestServer();
        test.run("setblock 0 64 0 ic2:blockMachineHV 4", "setblock 1 64 0 ic2:blockMachineHV 4");
        // A second enchanter at x=1 takes the insert checks, so the first one's input slot is
        // still empty for the screen part.
        assertEquals("Inserted 0 of 1\n", test.run("insert 1 64 0 up iron_ingot 1"));
        assertEquals("Inserted 1 of 1\n", test.run("insert 1 64 0 up iron_sword 1"));
        // As in putInSlot, click 34 lifts the held ingot and click 0 tries to drop it into the
        // input slot; the ingot stays in hand.
        test.run("give iron_ingot", "use 0 64 0", "click 34", "click 0");
        assertTrue(test.run("inventory").contains("holding 1xminecraft:iron_ingot"));
        // With the ingot back in slot 34, the sword given next is moved from slot 35 into slot 0.
        test.run("click 34", "give iron_sword", "click 35", "click 0");
        TileEntityElectricEnchanter enchanter = tile(test, 0);
        assertEquals("1xminecraft:iron_sword@0", enchanter.inventory.get(0).toString());
    }

    @Test
    public void enchantsWithTheBooksLevelAndTheStoredExperience() throws Exception {
        TestServer test = enchanter(30, 5000);
        for (int i = 0; i < 3; i++) {
            // Each event 3 with value 3 moves 1000 points in, so three take 3000 of the player's
            // 5000.
            event(test, 3, 3);
        }
        TileEntityElectricEnchanter enchanter = tile(test, 0);
        test.run("tick");
        // Thirty books give level 30.
        assertEquals(30, enchanter.enchantLevel);
        assertEquals(3000, enchanter.neededExp);
        assertEquals(2000, test.server.getPlayer().experienceTotal);
        event(test, 0, 0);
        // After 99 ticks the run is still going and the output is empty; the hundredth tick
        // finishes it.
        test.run("tick 99");
        assertTrue(enchanter.started);
        assertEquals("Nothing to extract\n", test.run("extract 0 64 0 north"));
        test.run("tick");
        assertFalse(enchanter.started);
        // All 3000 stored points are used up by the one enchanting.
        assertEquals(0, enchanter.storedExp);
        // The sword now in output slot 2 holds level 3 on the first enchantment in its map.
        assertEquals(3, (int) EnchantmentHelper.func_82781_a(enchanter.inventory.get(2)).values().iterator().next());
        assertTrue(enchanter.inventory.get(0).func_190926_b());
    }

    @Test
    public void startNeedsBooksAndExperienceThatTheButtonsMove() throws Exception {
        TestServer test = enchanter(0, 150);
        TileEntityElectricEnchanter enchanter = tile(test, 0);
        EntityPlayer player = test.server.getPlayer();
        // With no books, this event and a start leave the enchanter stopped; adding one book does
        // not change that.
        event(test, 3, 1);
        test.run("tick");
        event(test, 0, 0);
        assertFalse(enchanter.started);
        test.run("insert 0 64 0 north book 1", "tick");
        event(test, 0, 0);
        assertFalse(enchanter.started);
        // no more than the player holds goes in; ctrl takes everything out
        event(test, 3, 2);
        event(test, 3, 3);
        assertEquals(150, enchanter.storedExp);
        assertEquals(0, player.experienceTotal);
        event(test, 2, 0);
        // Event 2 with value 0 moves 10 points out: 150 becomes 140.
        assertEquals(140, enchanter.storedExp);
        event(test, 2, 3);
        assertEquals(0, enchanter.storedExp);
        assertEquals(150, player.experienceTotal);
    }

    @Test
    public void anvilModePutsTheBooksEnchantmentsOnTheItem() throws Exception {
        TestServer test = enchanter(0, 1000);
        TileEntityElectricEnchanter enchanter = tile(test, 0);
        test.run("give enchanted_book");
        // The given book gets a level 2 enchantment added to it in the player's hand.
        test.server.getPlayer().func_184586_b(EnumHand.MAIN_HAND).func_77966_a(Enchantments.field_185308_t, 2);
        // In the default mode slot 6 refuses the book and its count stays 0.
        test.run("click 34", "click 6");
        assertEquals(0, enchanter.inventory.get(6).func_190916_E());
        // The mode event switches to mode 1, after which the same click places the book and the
        // needed experience reads 200.
        event(test, 1, 0);
        test.run("click 6", "tick");
        assertEquals(1, enchanter.mode);
        assertEquals(200, enchanter.neededExp);
        // the mode stays while the book is in
        event(test, 1, 0);
        assertEquals(1, enchanter.mode);
        event(test, 3, 2);
        event(test, 3, 2);
        event(test, 0, 0);
        // After two value-2 events and a start, 100 ticks put the book's level 2 enchantment on
        // the item, use up the book and empty the store.
        test.run("tick 100");
        assertEquals(Integer.valueOf(2), EnchantmentHelper.func_82781_a(enchanter.inventory.get(2)).get(Enchantments.field_185308_t));
        assertTrue(enchanter.inventory.get(6).func_190926_b());
        assertEquals(0, enchanter.storedExp);
    }

    @Test
    public void screenButtonsEnchantWithTheExperienceGiven() throws Exception {
        TestServer test = enchanter(5, 0);
        // "+" with ctrl held puts 1000 points in, "start" begins
        assertEquals("Gave 1000 experience to Player\nPressed button 1\n", test.run("xp 1000", "button 1 ctrl"));
        // The tick lets the stored experience register before "button 2" starts the run.
        test.run("tick", "button 2", "tick 100");
        assertEquals(0, test.server.getPlayer().experienceTotal);
        assertTrue(test.run("extract 0 64 0 north").contains("iron_sword@0{ench:"));
    }
}
