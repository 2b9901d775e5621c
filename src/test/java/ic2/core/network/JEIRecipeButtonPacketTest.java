/*
 * Tests the JEI recipe button packet and the industrial worktable's recipe slots on a test server.
 * JEIRecipeButtonPacket carries an id, an NBT payload and the player's func_110124_au value. Id 1
 * fills the grid of an open crafting upgrade from a RecipeItems list, and id 2 fills an open
 * worktable from a RecipeData list. Worktable tile events and inventory clicks then save a recipe,
 * clear the grid, restock it and craft, and the text dump from the inventory command is searched
 * for slot lines.
 */
package ic2.core.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ic2.core.IC2;
import ic2.core.TestServer;
import ic2.core.block.machine.low.TileEntityIndustrialWorktable;
import ic2.core.inventory.base.IHandHeldInventory;
import ic2.core.item.inv.inventories.InventoryCraftingUpgrade;
import ic2.core.network.packets.client.JEIRecipeButtonPacket;
import ic2.core.platform.registry.Ic2Items;

import org.junit.Test;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagInt;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;

// the worktable's container: storage 0-17, grid 18-26, result 27, the player's slots 28-63, recipe slots 64-81
public class JEIRecipeButtonPacketTest {

    static TileEntityIndustrialWorktable worktable(TestServer test) {
        // Meta 6 of ic2:blockMachineLV2 is placed and cast to the worktable, 20 scrap go into its
        // storage from the top, and use opens its container, so the slot numbers in the class
        // comment apply.
        test.run("setblock 0 64 0 ic2:blockMachineLV2 6", "insert 0 64 0 up ic2:scrap 20", "use 0 64 0");
        return (TileEntityIndustrialWorktable) test.server.getWorld(0).func_175625_s(new BlockPos(0, 64, 0));
    }

    // the nine grid slots as JEI's transfer for the worktable writes them
    static NBTTagCompound scrapBoxRecipe() {
        NBTTagList list = new NBTTagList();
        for (int i = 0; i < 9; i++) {
            NBTTagCompound slot = Ic2Items.scrap.func_77955_b(new NBTTagCompound());
            // SlotID numbers the grid from 0 to 8, so the nine entries put one scrap into every
            // grid slot.
            slot.func_74768_a("SlotID", i);
            list.func_74742_a(slot);
        }
        NBTTagCompound nbt = new NBTTagCompound();
        nbt.func_74782_a("RecipeData", list);
        return nbt;
    }

    static void send(int id, NBTTagCompound nbt, EntityPlayer player) {
        IC2.network.get(false).sendCustomPacket(new JEIRecipeButtonPacket(id, nbt, player.func_110124_au()));
    }

    @Test
    public void packetFillsTheOpenCraftingUpgradeAndWorktable() throws Exception {
        TestServer test = new TestServer();
        EntityPlayer player = test.server.getPlayer();
        test.run("give ic2:upgrade 1 17");
        ItemStack stack = player.func_184586_b(EnumHand.MAIN_HAND);
        InventoryCraftingUpgrade upgrade = new InventoryCraftingUpgrade(player, (IHandHeldInventory) stack.func_77973_b(), stack);
        IC2.platform.launchGui(player, upgrade, EnumHand.MAIN_HAND);
        NBTTagCompound item = Ic2Items.scrap.func_77955_b(new NBTTagCompound());
        NBTTagList slots = new NBTTagList();
        // The Slots list names grid slots 1 and 7, so the single scrap entry in RecipeItems is
        // placed in both of them.
        slots.func_74742_a(new NBTTagInt(1));
        slots.func_74742_a(new NBTTagInt(7));
        item.func_74782_a("Slots", slots);
        NBTTagList items = new NBTTagList();
        items.func_74742_a(item);
        NBTTagCompound nbt = new NBTTagCompound();
        nbt.func_74782_a("RecipeItems", items);
        // id 2 reaches only an open worktable
        send(2, scrapBoxRecipe(), player);
        assertTrue(upgrade.inventory.get(0).func_190926_b());
        send(1, nbt, player);
        assertEquals("1xic2:scrap@0", upgrade.inventory.get(1).toString());
        assertEquals("1xic2:scrap@0", upgrade.inventory.get(7).toString());
        assertTrue(upgrade.inventory.get(0).func_190926_b());
        assertFalse(upgrade.valid);

        TileEntityIndustrialWorktable tile = worktable(test);
        send(2, scrapBoxRecipe(), player);
        assertEquals("1xic2:scrap@0", tile.currentRecipe.inputs.get(8).toString());
        String out = test.run("inventory");
        // The grid's nine scrap come out of the 20 in storage, leaving 20 - 9 = 11 in slot 0. Slot
        // 26 is the ninth grid slot (18 + 8), and 27 holds the scrap box result.
        assertTrue(out, out.contains("0: 11xic2:scrap") && out.contains("26: 1xic2:scrap") && out.contains("27: 1xic2:scrapBox"));
    }

    @Test
    public void worktableCraftsFromItsSavedRecipe() throws Exception {
        TestServer test = new TestServer();
        TileEntityIndustrialWorktable tile = worktable(test);
        send(2, scrapBoxRecipe(), test.server.getPlayer());
        // save into the first recipe slot, then clear the grid: its items go back into the storage
        IC2.network.get(false).initiateClientTileEntityEvent(tile, 0, 0);
        test.run("click 64");
        IC2.network.get(false).initiateClientTileEntityEvent(tile, 1, 0);
        assertTrue(tile.recipeSlots[0]);
        String out = test.run("inventory");
        // All nine scrap have returned to storage (11 + 9 = 20), slot 64 shows the saved result,
        // and result slot 27 is empty because the grid is.
        assertTrue(out, out.contains("0: 20xic2:scrap") && out.contains("64: 1xic2:scrapBox") && !out.contains("27:"));
        // the saved recipe fills the grid from the storage; its result is taken as from a crafting table
        assertTrue(test.run("click 64", "click 27").contains("holding 1xic2:scrapBox"));
        out = test.run("inventory");
        // Crafting drew nine scrap from storage again, leaving 11, and after the take both the
        // grid and the result slot are empty.
        assertTrue(out, out.contains("0: 11xic2:scrap") && !out.contains("18:") && !out.contains("27:"));
        // restocking refills the grid after each craft, as far as the storage goes
        IC2.network.get(false).initiateClientTileEntityEvent(tile, 3, 0);
        IC2.network.get(false).initiateClientTileEntityEvent(tile, 6, 0);
        // With restocking on, the grid was refilled to nine from the 11 in storage, so a single
        // further click on the result grows the held stack to two.
        assertTrue(test.run("click 27").contains("holding 2xic2:scrapBox"));
        out = test.run("inventory");
        // After that craft only 11 - 9 = 2 scrap were left for the refill, so grid slots 18 and 19
        // get one each and storage slot 0 is empty. The leading newline in \n0: stops that check
        // from matching lines such as 10: or 20:.
        assertTrue(out, out.contains("18: 1xic2:scrap") && out.contains("19: 1xic2:scrap") && !out.contains("20:") && !out.contains("\n0:"));
    }

    @Test
    public void recipeSlotsTakeNothingAndGiveNothing() throws Exception {
        TestServer test = new TestServer();
        EntityPlayer player = test.server.getPlayer();
        TileEntityIndustrialWorktable tile = worktable(test);
        // an empty recipe slot is switched off and shows the empty icon
        Slot empty = player.field_71070_bA.func_75139_a(64);
        assertFalse(empty.func_111238_b());
        assertEquals(Ic2Items.displayIcons[1].toString(), empty.func_75211_c().toString());
        send(2, scrapBoxRecipe(), player);
        IC2.network.get(false).initiateClientTileEntityEvent(tile, 0, 0);
        test.run("click 65");
        Slot saved = player.field_71070_bA.func_75139_a(65);
        // Once a recipe is saved in slot 65 the slot is switched on, yet it still refuses scrap
        // and lets the player take nothing from it.
        assertTrue(saved.func_111238_b());
        assertFalse(saved.func_75214_a(Ic2Items.scrap.func_77946_l()));
        assertFalse(saved.func_82869_a(player));
        // a held stack stays held on either recipe slot
        assertTrue(test.run("click 0", "click 64", "click 65").contains("holding 11xic2:scrap"));
        // shift-clicking from the storage passes the recipe slots by
        String out = test.run("click 0", "click 0 0 1", "inventory");
        // The first click puts the held 11 scrap back into slot 0. The 1 in "click 0 0 1" makes
        // the shift-click, which moves them to 63, the last player slot, past the recipe slots;
        // slot 65 keeps its saved result and nothing is left held.
        assertTrue(out, out.contains("63: 11xic2:scrap") && out.contains("65: 1xic2:scrapBox") && !out.contains("holding"));
    }
}
