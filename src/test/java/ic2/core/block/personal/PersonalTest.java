/*
 * Tests the personal safe, tank and battery box, which belong to the player who places them.
 * "login" switches the acting player, screens are driven with "click" on slots and "button"
 * presses, and machines reach the blocks through "extract" and "insert". The helpers place blocks,
 * give stacks and build a safe holding 10 iron ingots; TradeTest reuses them.
 */
package ic2.core.block.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ic2.api.item.ElectricItem;
import ic2.core.TestServer;
import ic2.core.block.base.tile.TileEntityElectricBlock;
import ic2.core.block.personal.tile.TileEntityPersonalChest;
import ic2.core.block.personal.tile.TileEntityPersonalEnergyStorage;
import ic2.core.block.personal.tile.TileEntityPersonalTank;
import ic2.core.platform.registry.Ic2Items;

import org.junit.Test;

import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;

public class PersonalTest {

    /**
     * Casts to whatever type the caller assigns to, so a wrong tile at that spot fails at the
     * assignment with a ClassCastException.
     */
    static <T> T tile(TestServer test, int x) {
        return (T) test.server.getWorld(0).func_175625_s(new BlockPos(x, 64, 0));
    }

    // the acting player places the held personal block (meta) on the ground at x
    static void place(TestServer test, int x, int meta) {
        // Stone goes under x so the block lands at y 64, the row that tile() reads.
        test.run("setblock " + x + " 63 0 stone", "give ic2:blockPersonal 1 " + meta, "hold 0", "use " + x + " 63 0 up");
    }

    static void give(TestServer test, ItemStack stack) {
        test.server.getPlayer().field_71071_by.func_70441_a(stack.func_77946_l());
    }

    // alice's safe at x 1 with 10 iron ingots
    static TestServer aliceSafe() throws Exception {
        TestServer test = new TestServer();
        test.run("login alice");
        place(test, 1, 3);
        // Meta 3 is the safe; opening it and the two clicks move the 10 ingots into its slot 0.
        test.run("give iron_ingot 10", "use 1 64 0", "click 81", "click 0");
        return test;
    }

    @Test
    public void safeRefusesAnotherPlayerAndOpensForItsOwner() throws Exception {
        TestServer test = aliceSafe();
        // Bob is not the owner, so his use opens nothing.
        assertTrue(test.run("login bob", "use 1 64 0").contains("Nothing happened"));
        // Alice's open screen shows the 10 ingots in its slot 0.
        assertTrue(test.run("login alice", "use 1 64 0", "inventory").contains("0: 10xminecraft:iron_ingot@0"));
    }

    @Test
    public void safeRules() throws Exception {
        TestServer test = aliceSafe();
        // an operator opens it; "allow view" shows it to others, who can take nothing
        assertTrue(test.run("login Player", "use 1 64 0").contains("Opened ContainerPersonalChest"));
        test.run("login alice", "use 1 64 0", "button 0");
        // With view allowed Bob sees the safe, yet his click leaves the 10 ingots where they are.
        assertTrue(test.run("login bob", "use 1 64 0", "click 0", "inventory").contains("0: 10xminecraft:iron_ingot@0"));
        test.run("button 0");
        TileEntityPersonalChest chest = tile(test, 1);
        // Bob's press of the same button left allowView on.
        assertTrue(chest.allowView);
        test.run("login alice", "use 1 64 0");
        // machines reach it only while its toggles allow
        assertTrue(test.run("extract 1 64 0 up").contains("No inventory"));
        test.run("button 3");
        assertTrue(test.run("extract 1 64 0 up 4").contains("Extracted 4xminecraft:iron_ingot"));
        // the owner's wrench takes it off; the dropped block keeps its items and toggles
        give(test, Ic2Items.wrench);
        // Sneak-using the wrench drops the safe as an item; the loop keeps the last item entity
        // found.
        test.run("hold 1", "use 1 64 0 up sneak");
        EntityItem dropped = null;
        for (Entity entity : test.server.getWorld(0).field_72996_f) {
            dropped = entity instanceof EntityItem ? (EntityItem) entity : dropped;
        }
        // The dropped stack goes into slot 0 and is placed back on the same stone.
        test.server.getPlayer().field_71071_by.func_70299_a(0, dropped.stack);
        test.run("hold 0", "use 1 63 0 up");
        chest = tile(test, 1);
        // The 6 ingots left after extraction come back with the block, along with its toggles.
        assertEquals(6, chest.inv.getStackInSlot(0).func_190916_E());
        assertTrue(chest.allowView && chest.allowExtraction && !chest.allowInjection);
        // allowView kept, so Bob opens it now.
        assertTrue(test.run("login bob", "use 1 64 0").contains("Opened"));
    }

    @Test
    public void personalTankDropKeepsItsToggles() throws Exception {
        TestServer test = new TestServer();
        test.run("login alice");
        place(test, 1, 4);
        // Buttons 0 and 3 turn on viewing and extraction, the same toggles as on the safe.
        test.run("use 1 64 0", "button 0", "button 3");
        give(test, Ic2Items.wrench);
        test.run("hold 0", "use 1 64 0 up sneak");
        // Each item entity goes into slot 0, so the last one found is placed.
        for (Entity entity : test.server.getWorld(0).field_72996_f) {
            if (entity instanceof EntityItem) {
                test.server.getPlayer().field_71071_by.func_70299_a(0, ((EntityItem) entity).stack);
            }
        }
        test.run("use 1 63 0 up");
        TileEntityPersonalTank tank = tile(test, 1);
        assertTrue(tank.allowView && tank.allowExtraction && !tank.allowInjection);
    }

    @Test
    public void personalBatBoxSendsOutOfItsFrontOnlyWithExtractionOn() throws Exception {
        TestServer test = new TestServer();
        test.run("login alice");
        give(test, Ic2Items.personalEnergyStorageBatBox);
        // The redstone put into the box's slot charges it to 2000 within 4 ticks; TradeTest
        // asserts that value after the same steps.
        test.run("setblock 1 63 0 stone", "hold 0", "use 1 63 0 up", "give redstone 4", "use 1 64 0", "click 29", "click 1", "tick 4");
        TileEntityPersonalEnergyStorage box = tile(test, 1);
        BlockPos front = box.func_174877_v().func_177972_a(box.getFacing());
        // An electric block of meta 0 goes right in front of the box, the only side it sends from.
        test.run("setblock " + front.func_177958_n() + " 64 " + front.func_177952_p() + " ic2:blockElectric 0", "tick 5");
        TileEntityElectricBlock sink = (TileEntityElectricBlock) test.server.getWorld(0).func_175625_s(front);
        // With extraction off nothing leaves the box.
        assertEquals(0, sink.energy);
        test.run("button 3", "tick 5");
        // Once button 3 turns extraction on, five ticks move 160, leaving 1840 stored.
        assertEquals(160, sink.energy);
        assertEquals(2000 - 160, box.storage.getStored());
        // its charge slot charges an item from what it stores
        give(test, Ic2Items.obscurator);
        // Button 3 turns extraction off again, so the stored energy now drops only by what the
        // item took.
        test.run("button 3", "click 29", "click 0", "tick");
        double charge = ElectricItem.manager.getCharge(box.inventory.getStackInSlot(0));
        assertTrue(charge > 0);
        assertEquals(2000 - 160 - charge, box.storage.getStored(), 0);
        assertEquals("tile.personalBatbox", Ic2Items.personalEnergyStorageBatBox.func_77977_a());
    }

    @Test
    public void personalBatBoxRefusesAnMFEsPacketsWithoutLosingThem() throws Exception {
        TestServer test = new TestServer();
        test.run("login alice");
        give(test, Ic2Items.personalEnergyStorageBatBox);
        // injection on; the MFE behind it sends 128 EU packets, more than the box takes
        test.run("setblock 1 63 0 stone", "hold 0", "use 1 63 0 up", "use 1 64 0", "button 2", "close");
        // The meta 1 block behind the box at z 1 is filled to 500 by one redstone and offers
        // packets larger than the box accepts.
        test.run("setblock 1 64 1 ic2:blockElectric 1", "insert 1 64 1 down redstone 1", "tick 5");
        // The MFE still holds its 500 and the box 0: nothing was lost between them.
        assertTrue(test.run("blockdata 1 64 1").contains("energy:500,"));
        assertEquals(0, ((TileEntityPersonalEnergyStorage) tile(test, 1)).storage.getStored());
    }
}
