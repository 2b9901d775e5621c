/*
 * Drives a TestServer player through IC2's electric armor and tools, checking what each does in
 * the world and how much EU it costs. charged gives an item, charges it in hotbar slot 0 and holds
 * it. worn also puts it on with a right-click into the air. charge reads the EU back through
 * ElectricItem's manager. The damage tests place the tesla coil two blocks from the player, set
 * its energy to 4000 and let ticks pass until it fires.
 */
package ic2.core.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ic2.api.item.ElectricItem;
import ic2.core.TestServer;
import ic2.core.block.base.tile.TileEntityElecMachine;

import org.junit.Test;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.MobEffects;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;

public class ElectricArmorToolsTest {

    // gives the item, charged with the EU, into hotbar slot 0 and holds it
    static ItemStack charged(TestServer test, String item, int eu) {
        // Slot 0 is read right after this, so give must have put the item there.
        test.run("give " + item, "hold 0");
        ItemStack stack = test.server.getPlayer().field_71071_by.func_70301_a(0);
        // Integer.MAX_VALUE as the tier lets any item accept the charge, so the stack holds
        // exactly the EU asked for.
        ElectricItem.manager.charge(stack, eu, Integer.MAX_VALUE, true, false);
        return stack;
    }

    // the held piece worn with a right-click into the air
    static ItemStack worn(TestServer test, String item, int eu, int slot) {
        charged(test, item, eu);
        // The armor slot read back is 3 for the helmets here and 2 for the chestplate and the
        // pack.
        test.run("use 0 70 0");
        return test.server.getPlayer().field_71071_by.armorInventory.get(slot);
    }

    static double charge(ItemStack stack) {
        return ElectricItem.manager.getCharge(stack);
    }

    @Test
    public void nanoHelmetTakesItsShareOfAHitForEnergy() throws Exception {
        TestServer test = new TestServer();
        ItemStack helmet = worn(test, "ic2:nanoHelmet", 100000, 3);
        assertEquals("ic2:nanoHelmet", helmet.func_77973_b().getRegistryName().toString());
        test.run("setblock 0 64 2 ic2:blockMachineMV 9");
        ((TileEntityElecMachine) test.server.getWorld(0).func_175625_s(new BlockPos(0, 64, 2))).energy = 4000;
        // Sixty ticks with 4000 energy in the coil are enough for it to hit the player once.
        test.run("tick 60");
        // the tesla coil's 10 damage: the helmet takes 0.15 x 0.9 of it for 800 EU a point
        assertEquals(100000 - 800, charge(helmet), 0);
        // Of the 10 damage, 1.35 is taken off, so health ends at 20 - 8.65 = 11.35.
        assertEquals(20.0F - 10.0F * (1 - 0.135F), test.server.getPlayer().func_110143_aJ(), 0.001F);
    }

    @Test
    public void raisedNanoShieldBlocksWhileChargedForEnergyAPoint() throws Exception {
        TestServer test = new TestServer();
        ItemStack shield = charged(test, "ic2:nanoShield", 600);
        test.run("use 0 70 0", "setblock 0 64 2 ic2:blockMachineMV 9");
        TileEntityElecMachine coil = (TileEntityElecMachine) test.server.getWorld(0).func_175625_s(new BlockPos(0, 64, 2));
        coil.energy = 4000;
        // While the shield is raised the hit is fully blocked, at 11 points × 50 EU = 550, leaving
        // 50 of the 600.
        test.run("tick 60");
        // the 10 damage is blocked: 1 + 10 points at 50 EU
        assertEquals(600 - 550, charge(shield), 0);
        assertEquals(20.0F, test.server.getPlayer().func_110143_aJ(), 0);
        // below 50 EU it no longer blocks
        ElectricItem.manager.discharge(shield, 1, Integer.MAX_VALUE, true, false, false);
        coil.energy = 4000;
        test.run("tick 40");
        assertEquals(10.0F, test.server.getPlayer().func_110143_aJ(), 0);
    }

    @Test
    public void gogglesSwitchedOnWithTheHudKeyGiveNightVisionForEnergy() throws Exception {
        TestServer test = new TestServer();
        ItemStack goggles = worn(test, "ic2:nightvisionGoggles", 20000, 3);
        EntityPlayer player = test.server.getPlayer();
        test.run("tick 5");
        // Worn but switched off, the goggles give no effect and use no EU during these 5 ticks.
        assertFalse(player.func_70644_a(MobEffects.field_76439_r));
        assertEquals(20000, charge(goggles), 0);
        // The key has to go down and up around a tick for the toggle message to appear. After it,
        // 9 ticks cost 10 EU in all.
        assertTrue(test.run("key HudMode down", "tick", "key HudMode up").contains("info.ic2.nightVisionEnabled"));
        test.run("tick 9");
        assertTrue(player.func_70644_a(MobEffects.field_76439_r));
        assertEquals(20000 - 10, charge(goggles), 0);
        // The key name is accepted in lower case too, and a second press switches the effect off
        // again.
        assertTrue(test.run("key hudmode down", "tick 20", "key hudmode up").contains("info.ic2.nightVisionDisabled"));
    }

    @Test
    public void solarHelmetChargesTheWornChestplateUnderTheSunOnly() throws Exception {
        TestServer test = new TestServer();
        // The chestplate starts with no charge. With the solar helmet on, 10 daylight ticks give
        // it 10 EU.
        ItemStack chestplate = worn(test, "ic2:nanoChestplate", 0, 2);
        test.run("give ic2:solarHelmet", "use 0 70 0", "tick 10");
        assertEquals(10, charge(chestplate), 0);
        // At time 13000 the next 10 ticks add nothing.
        test.run("time set 13000", "tick 10");
        assertEquals(10, charge(chestplate), 0);
        // Back at daytime, a stone block overhead at y 80 also keeps the charge at 10.
        test.run("time set 0", "setblock 0 80 0 stone", "tick 10");
        assertEquals(10, charge(chestplate), 0);
    }

    @Test
    public void electricHoeTillsDirtForItsEnergy() throws Exception {
        TestServer test = new TestServer();
        ItemStack hoe = charged(test, "ic2:electricHoe", 10000);
        // Using the hoe on stone costs nothing. On dirt it changes the block and takes 50 EU.
        test.run("setblock 2 64 2 dirt", "setblock 3 64 2 stone", "use 3 64 2");
        assertEquals(10000, charge(hoe), 0);
        test.run("use 2 64 2");
        assertEquals(Blocks.field_150458_ak, test.server.getWorld(0).func_180495_p(new BlockPos(2, 64, 2)).func_177230_c());
        assertEquals(10000 - 50, charge(hoe), 0);
        // 9999 is more than the 9950 left, so the hoe is empty before the last use, and the block
        // used on is expected to be left as it is.
        ElectricItem.manager.discharge(hoe, 9999, Integer.MAX_VALUE, true, false, false);
        test.run("setblock 2 64 3 grass", "use 2 64 3");
        assertEquals(Blocks.field_150349_c, test.server.getWorld(0).func_180495_p(new BlockPos(2, 64, 3)).func_177230_c());
    }

    @Test
    public void mowingToolClearsTallGrassIntoTheInventory() throws Exception {
        TestServer test = new TestServer();
        ItemStack mower = charged(test, "ic2:mowingTool", 10000);
        // the player looks south along z from its eyes at y 65.62
        test.run("setblock 0 65 2 tallgrass", "setblock 1 66 3 tallgrass", "setblock 0 65 1 stone");
        test.run("setblock 0 65 1 air", "use 0 70 0", "tick 10");
        assertTrue(test.server.getWorld(0).func_175623_d(new BlockPos(0, 65, 2)));
        assertTrue(test.server.getWorld(0).func_175623_d(new BlockPos(1, 66, 3)));
        // Both cut plants end up in the player's inventory as one stack of 2, and the single use
        // costs 10 EU.
        assertTrue(test.run("inventory"), test.run("inventory").contains("2xminecraft:tallgrass"));
        assertEquals(10000 - 10, charge(test.server.getPlayer().field_71071_by.func_70301_a(0)), 0);
    }

    @Test
    public void mowingToolCutsLeavesAndFlowers() throws Exception {
        TestServer test = new TestServer();
        charged(test, "ic2:mowingTool", 10000);
        test.run("setblock 0 65 2 leaves", "setblock 1 66 3 red_flower", "use 0 70 0", "tick 10");
        assertTrue(test.server.getWorld(0).func_175623_d(new BlockPos(0, 65, 2)));
        assertTrue(test.server.getWorld(0).func_175623_d(new BlockPos(1, 66, 3)));
    }

    @Test
    public void oreScannerItemReportsTheOreValuesAroundForItsEnergy() throws Exception {
        TestServer test = new TestServer();
        ItemStack scanner = charged(test, "ic2:ovScanner", 1000);
        test.run("setblock 2 60 1 iron_ore", "setblock -1 62 0 gold_ore", "setblock 9 62 0 gold_ore");
        // Three ores lie at different distances, the report shows [2], and one scan costs 250 EU.
        assertTrue(test.run("use 0 70 0").contains("info.ic2.scannerResult [2]"));
        assertEquals(1000 - 250, charge(scanner), 0);
    }

    @Test
    public void electricPackTopsUpWhatThePlayerUsesAndScannersWithoutChargeFindNothing() throws Exception {
        TestServer test = new TestServer();
        // The pack is worn with 60000 EU, while the scanner given next has no charge of its own.
        ItemStack pack = worn(test, "ic2:batPack", 60000, 2);
        test.run("setblock 1 62 1 iron_ore");
        test.run("give ic2:odScanner", "hold 0");
        assertTrue(test.run("use 0 70 0").contains("info.ic2.scannerResult [1]"));
        // The scan's 50 EU comes out of the pack.
        assertEquals(60000 - 50, charge(pack), 0);
        ElectricItem.manager.discharge(pack, 60000, Integer.MAX_VALUE, true, false, false);
        // Once the pack is drained, the uncharged scanner reports no result at all.
        assertFalse(test.run("use 0 70 0").contains("scannerResult"));
    }
}
