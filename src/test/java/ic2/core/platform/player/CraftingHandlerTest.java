/*
 * Tests side effects of crafting on a test server by running craft and setup commands and then
 * reading the player's main inventory, the world's entities or the player's stat file. The cases
 * are an electric jetpack combined with a chestplate, obsidian from two cells, dyeing a quantum
 * helmet, and a stat counted when a machine fitted with an upgrade does the smelting.
 */
package ic2.core.platform.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ic2.api.item.ElectricItem;
import ic2.core.TestServer;
import ic2.core.item.armor.base.ItemArmorElectricJetpackBase;
import ic2.core.item.armor.electric.ItemArmorQuantumSuit;
import ic2.core.platform.registry.Ic2Items;

import java.awt.Color;

import org.junit.Test;

import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Enchantments;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.stats.StatList;

public class CraftingHandlerTest {

    static ItemStack slot(TestServer test, int slot) {
        // In these tests the crafted result lands at index 0 of the main inventory, and later
        // ingredients sit at the indexes after it.
        return test.server.getPlayer().field_71071_by.mainInventory.get(slot);
    }

    @Test
    public void jetpackCraftedWithArmourWearsItAndHandsTheOldArmourBack() throws Exception {
        TestServer test = new TestServer();
        assertTrue(test.run("craft ic2:electricJetpack minecraft:iron_chestplate").startsWith("Crafted 1xic2:electricJetpack"));
        ItemStack jetpack = slot(test, 0);
        // The chestplate is kept inside the jetpack and read back by getArmor, and isArmorRecipe
        // is false on the crafted result.
        assertEquals(Item.func_111206_d("iron_chestplate"), ItemArmorElectricJetpackBase.getArmor(jetpack).func_77973_b());
        assertFalse(ItemArmorElectricJetpackBase.isArmorRecipe(jetpack));
        assertEquals(1, slot(test, 0).func_190916_E());
        // the worn jetpack with charge and an enchantment gets a new armour: the old one is dropped
        ElectricItem.manager.charge(jetpack, 1000, 5, true, false);
        jetpack.func_77966_a(Enchantments.field_92091_k, 2);
        test.run("give minecraft:iron_chestplate");
        // #0 and #1 name the charged, enchanted jetpack and the newly given chestplate in the
        // player's first two slots.
        assertTrue(test.run("craft #0 #1").startsWith("Crafted 1xic2:electricJetpack"));
        ItemStack crafted = slot(test, 0);
        // The charge of 1000 and the level 2 enchantment both carry over to the new jetpack.
        assertEquals(1000, ElectricItem.manager.getCharge(crafted), 0);
        assertEquals(Integer.valueOf(2), EnchantmentHelper.func_82781_a(crafted).get(Enchantments.field_92091_k));
        assertFalse(ItemArmorElectricJetpackBase.getArmor(crafted).func_190926_b());
        assertTrue(slot(test, 1).func_190926_b());
        int dropped = 0;
        for (Entity entity : test.server.getWorld(0).field_72996_f) {
            if (entity instanceof EntityItem && ((EntityItem) entity).stack.func_77973_b() == Item.func_111206_d("iron_chestplate")) {
                dropped++;
            }
        }
        // Exactly one chestplate entity lies in the world, the one taken out of the old jetpack,
        // since the new chestplate was used up from slot 1.
        assertEquals(1, dropped);
    }

    @Test
    public void obsidianFromWaterAndLavaCellsGivesTheCellsBack() throws Exception {
        TestServer test = new TestServer();
        assertTrue(test.run("craft ic2:cell@1 ic2:cell@2").startsWith("Crafted 1xminecraft:obsidian"));
        // Both cells come back as one stack of two empty cells in slot 0, and slot 2 stays empty.
        assertTrue(ItemStack.func_77989_b(slot(test, 0), new ItemStack(Ic2Items.emptyCell.func_77973_b(), 2)));
        assertTrue(slot(test, 2).func_190926_b());
    }

    @Test
    public void dyeColoursAQuantumPiece() throws Exception {
        TestServer test = new TestServer();
        assertTrue(test.run("craft ic2:quantumHelmet minecraft:dye@1").startsWith("Crafted 1xic2:quantumHelmet"));
        ItemStack helmet = slot(test, 0);
        ItemArmorQuantumSuit suit = (ItemArmorQuantumSuit) helmet.func_77973_b();
        assertTrue(suit.func_82816_b_(helmet));
        // Dye meta 1 gives the helmet a custom colour equal to the RGB of Color.RED.
        assertEquals(Color.RED.getRGB(), suit.func_82814_b(helmet));
        // Two dyes in one craft match no recipe.
        assertEquals("No recipe matches\n", test.run("craft ic2:quantumHelmet minecraft:dye@1 minecraft:dye@2"));
    }

    @Test
    public void smeltingExportedForThePlayerCountsTheirStat() throws Exception {
        TestServer test = new TestServer();
        test.run("setblock 0 64 0 ic2:blockMachineLV 2", "insert 0 64 0 up ic2:ironDust 1", "insert 0 64 0 down redstone 1",
                "setblock 1 64 0 ic2:blockMachineMV 1", "setblock 5 64 0 stone", "give ic2:upgrade 1 11", "use 5 64 0 east",
                "use 0 64 0", "click 34", "click 3", "tick 140");
        EntityPlayerMP player = (EntityPlayerMP) test.server.getPlayer();
        // The machine at 0 64 0 gets iron dust from the top and redstone from the bottom, the
        // upgrade is used on the stone at 5 64 0, then the machine is opened and slots 34 and 3
        // are clicked; after 140 ticks the player's stat file must count one auto-smelted item.
        assertEquals(1, player.getStatFile().readStat(StatList.getOneShotStat("stat.itemAutoSmelted")));
    }
}
