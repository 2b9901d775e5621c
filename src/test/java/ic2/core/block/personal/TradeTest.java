/*
 * Sets up trades on trade-o-mat stands as the owner through screen clicks and buttons, then buys
 * as another player with "button payload". Personal safes, tanks and battery boxes placed next to
 * a stand supply the goods and receive the payment. The place meta picks the block: 0 the
 * trade-o-mat, 1 the fluid stand, 2 the energy stand, 3 a safe and 4 a tank. A global trade
 * listener and a save-and-load round trip are checked as well.
 */
package ic2.core.block.personal;

import static ic2.core.block.personal.PersonalTest.give;
import static ic2.core.block.personal.PersonalTest.place;
import static ic2.core.block.personal.PersonalTest.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ic2.api.classic.trading.ITradeListener;
import ic2.api.classic.trading.providers.ITradeProvider;
import ic2.api.classic.trading.trades.ISubTrade;
import ic2.api.item.ElectricItem;
import ic2.core.IC2;
import ic2.core.TestServer;
import ic2.core.block.personal.tile.TileEntityPersonalChest;
import ic2.core.block.personal.tile.TileEntityPersonalEnergyStorage;
import ic2.core.block.personal.tile.TileEntityPersonalTank;
import ic2.core.block.personal.tile.TileEntityTradeOMat;
import ic2.core.platform.registry.Ic2Items;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.Test;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class TradeTest {

    @Test
    public void tradeOMatSellsStockOfItsSafeToAnotherPlayer() throws Exception {
        TestServer test = PersonalTest.aliceSafe();
        // A second safe at x -1 puts the stand at x 0 between two safes.
        place(test, -1, 3);
        place(test, 0, 0);
        // the owner's trade: 3 dirt for 2 iron ingots
        test.run("give iron_ingot 2", "give dirt 3", "use 0 64 0", "button 0 1", "click 43", "click 8", "click 43", "click 44", "click 0", "click 44", "button 10 0");
        // The tick sends the trade list to the buyer's screen before Bob puts his 7 dirt in.
        test.run("login bob", "give dirt 7", "use 0 64 0", "tick", "click 43", "click 0");
        // One trade costs 3 dirt: 7 - 3 = 4 left.
        assertTrue(test.run("button payload 0 1", "inventory").contains("0: 4xminecraft:dirt@0"));
        // two trades more are asked for: the 4 dirt left pay for one
        String view = test.run("button payload 0 2", "inventory");
        // Two are asked but 4 dirt pay for one: 4 - 3 = 1 dirt, and 2 + 2 = 4 ingots in slot 8.
        assertTrue(view.contains("0: 1xminecraft:dirt@0") && view.contains("8: 4xminecraft:iron_ingot@0"));
        TileEntityPersonalChest stock = tile(test, 1);
        TileEntityPersonalChest other = tile(test, -1);
        // The stock safe held 10 ingots and two trades took 4, leaving 6.
        assertEquals(6, stock.inv.getStackInSlot(0).func_190916_E());
        // the payment lands once, in the neighbouring safes
        assertEquals(6, stock.inv.getStackInSlot(1).func_190916_E() + other.inv.getStackInSlot(0).func_190916_E());
        // closing the view gives the buyer what is left in it
        assertTrue(test.run("use 1 64 0", "inventory").contains("1xminecraft:dirt@0"));
    }

    @Test
    public void energyOMatChargesTheBuyersItemFromAPersonalBatBox() throws Exception {
        TestServer test = new TestServer();
        test.run("login alice");
        place(test, 0, 2);
        give(test, Ic2Items.personalEnergyStorageBatBox);
        // Redstone in the box's slot charges it to 2000 within 4 ticks.
        test.run("setblock 1 63 0 stone", "use 1 63 0 up", "give redstone 4", "use 1 64 0", "click 29", "click 1", "tick 4");
        TileEntityPersonalEnergyStorage box = tile(test, 1);
        assertEquals(2000, box.storage.getStored());
        // the owner's trade: 1 dirt for 1500 EU
        test.run("give dirt 1", "use 0 64 0", "button 0 1", "click 35", "click 0", "click 35", "button 11 1500", "button 10 0");
        test.run("login bob", "give dirt 1");
        give(test, Ic2Items.obscurator);
        // The obscurator clicked into slot 8 is the item the bought energy charges.
        test.run("use 0 64 0", "tick", "click 43", "click 0", "click 44", "click 8", "button payload 0 1");
        ItemStack charged = test.server.getPlayer().field_71070_bA.func_75139_a(8).func_75211_c();
        assertEquals(1500, ElectricItem.manager.getCharge(charged), 0);
        // 2000 - 1500 = 500 left in the box.
        assertEquals(500, box.storage.getStored());
    }

    @Test
    public void fluidOMatFillsTheBuyersCellFromAPersonalTank() throws Exception {
        TestServer test = new TestServer();
        test.run("login alice");
        place(test, 0, 1);
        place(test, 1, 4);
        // Two water cells fill the tank to 2000 mB.
        test.run("give ic2:cell 2 1", "use 1 64 0", "click 29", "click 0", "tick 2");
        TileEntityPersonalTank tank = tile(test, 1);
        assertEquals(2000, tank.tank.getFluidAmount());
        // the owner's trade: 1 dirt for 1000 mB of water (a water cell sets it)
        test.run("give ic2:cell 1 1", "give dirt 1", "use 0 64 0", "button 0 1", "click 44", "click 0", "click 44", "click 43", "click 8", "click 43", "button 10 0");
        test.run("login bob", "give dirt 1", "give ic2:cell 1", "use 0 64 0", "tick", "click 43", "click 0", "click 44", "click 8");
        // One trade fills Bob's empty cell and takes 1000 of the 2000 mB.
        assertTrue(test.run("button payload 0 1", "inventory").contains("8: 1xic2:cell@1"));
        assertEquals(1000, tank.tank.getFluidAmount());
    }

    @Test
    public void twoFluidTradesAtOnceFillTwoCells() throws Exception {
        TestServer test = new TestServer();
        test.run("login alice");
        place(test, 0, 1);
        place(test, 1, 4);
        test.run("give ic2:cell 2 1", "use 1 64 0", "click 29", "click 0", "tick 2");
        test.run("give ic2:cell 1 1", "give dirt 1", "use 0 64 0", "button 0 1", "click 44", "click 0", "click 44", "click 43", "click 8", "click 43", "button 10 0");
        test.run("login bob", "give dirt 2", "give ic2:cell 2", "use 0 64 0", "tick", "click 43", "click 0", "click 44", "click 8");
        // Two trades fill both cells and drain the tank's 2000 mB to 0.
        assertTrue(test.run("button payload 0 2", "inventory").contains("8: 2xic2:cell@1"));
        assertEquals(0, ((TileEntityPersonalTank) tile(test, 1)).tank.getFluidAmount());
    }

    @Test
    public void coinTradeWithACapPerPlayer() throws Exception {
        TestServer test = PersonalTest.aliceSafe();
        place(test, 0, 0);
        // 2 iron ingots for 2 coins, once a player
        test.run("give iron_ingot 2", "use 0 64 0", "button 0 1", "click 43", "click 8", "click 43", "button 5 1", "button 6 2", "button 5 5", "button 7 1", "button 10 0");
        test.run("login bob", "give ic2:industrialCoin 5", "use 0 64 0", "tick", "click 43", "click 0");
        // Three trades are asked with 5 coins; the cap lets only one through, so 5 - 2 = 3 coins
        // come back.
        String view = test.run("button payload 0 3", "inventory");
        // the coins paid in full, the change coming back with the goods
        assertTrue(view.contains("8: 3xic2:industrialCoin@0") && view.contains("9: 2xminecraft:iron_ingot@0"));
        // A further purchase by Bob is refused once his cap is used up.
        assertTrue(test.run("button payload 0 1").contains("gui.ic2.tradeNotPresent"));
        TileEntityPersonalChest safe = tile(test, 1);
        // The 2 coins paid land in the safe's slot 1.
        assertEquals("2xic2:industrialCoin@0", safe.inv.getStackInSlot(1).toString());
    }

    @Test
    public void tradeSetUpThroughTheScreenButtonsChargesItsPrice() throws Exception {
        TestServer test = PersonalTest.aliceSafe();
        place(test, 0, 0);
        // new trade, 2 iron ingots, paid in coins, two "+" make the price 3, finalize
        test.run("give iron_ingot 2", "use 0 64 0", "button 5", "click 43", "click 8", "click 43", "button 25", "button 33", "button 33", "button 23");
        // the buyer's screen gets the trade list the server sends at the tick, and its Trade button buys
        test.run("login bob", "give ic2:industrialCoin 5", "use 0 64 0", "tick", "click 43", "click 0");
        String view = test.run("button 5", "inventory");
        // The price of 3 paid from 5 coins leaves 2.
        assertTrue(view.contains("8: 2xic2:industrialCoin@0") && view.contains("9: 2xminecraft:iron_ingot@0"));
    }

    @Test
    public void buyersBrowseTheTradesAndGlobalListenersHearThem() throws Exception {
        List<String> heard = new ArrayList<>();
        // Records each provider created and the results of each trade as text.
        IC2.manager.addGlobalListener(new ITradeListener() {
            public void onListenCreated(ITradeProvider provider) {
                heard.add("created");
            }

            public void onTradePerformed(ISubTrade trade, UUID player, ITradeProvider provider) {
                heard.add("trade " + trade.getTrade().getTradeResults(trade));
            }

            public void onListenBreakDown(ITradeProvider provider) {
            }
        });
        TestServer test = PersonalTest.aliceSafe();
        place(test, 0, 0);
        // two trades: 1 iron ingot, then 3 iron ingots, each for 1 dirt
        test.run("give iron_ingot 3", "give dirt 1", "use 0 64 0", "button 0 1", "click 43", "click 8", "click 8", "click 8", "click 43", "click 44", "click 0", "click 44", "button 10 0");
        test.run("button 0 1", "click 43", "click 8", "click 43", "click 44", "click 0", "click 44", "button 10 0");
        TileEntityTradeOMat mat = tile(test, 0);
        TileEntityTradeOMat loaded = new TileEntityTradeOMat();
        // Writes the stand to a compound and loads it into a fresh tile, which must still list
        // both trades.
        loaded.func_145839_a(mat.func_189515_b(new NBTTagCompound()));
        assertEquals(2, loaded.getTradeList().getSize());
        test.run("login bob", "give dirt 2", "use 0 64 0", "tick", "click 43", "click 0");
        // the screen's next-trade event (its client's trade list is not kept by the stand-in)
        IC2.network.get(false).initiateClientTileEntityEvent(mat, 1);
        test.run("tick");
        // the buyer moved on to the second trade
        assertTrue(test.run("button payload 0 1", "inventory").contains("8: 3xminecraft:iron_ingot@0"));
        // The listener heard the stand being created and the trade for 3 ingots.
        assertTrue(heard.contains("created") && heard.contains("trade [3xminecraft:iron_ingot@0]"));
    }
}
