package ic2.core.block.wiring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ic2.api.item.ElectricItem;
import ic2.core.IC2;
import ic2.core.TestServer;
import ic2.core.block.wiring.tile.TileEntityBatteryStation;
import ic2.core.block.wiring.tile.TileEntityChargePadMV;

import org.junit.Test;

import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;

public class WiringBlocksTest {

    static TileEntity tile(TestServer test, int x, int y, int z) {
        return test.server.getWorld(0).func_175625_s(new BlockPos(x, y, z));
    }

    static ItemStack slot(TestServer test, int slot) {
        return test.server.getPlayer().field_71071_by.func_70301_a(slot);
    }

    static double charge(ItemStack stack) {
        return ElectricItem.manager.getCharge(stack);
    }

    // a battery in each of the player's first hotbar slots, charged
    static void chargedBatteries(TestServer test, int count, int charge) {
        for (int i = 0; i < count; i++) {
            test.run("give ic2:battery");
            ElectricItem.manager.charge(slot(test, i), charge, 1, true, false);
        }
    }

    // what the screen's buttons send for the tile at z: 0 packet count, 1 packet size, with the amount
    static void event(TestServer test, int z, int event, int value) {
        // Calling the client event on the tile directly stands for pressing the screen's button.
        IC2.network.get(false).initiateClientTileEntityEvent(tile(test, 0, 64, z), event, value);
    }

    // a battery station at z=1 with two charged batteries, sending north over a copper cable into a furnace
    static TestServer stationLine() throws Exception {
        TestServer test = new TestServer();
        chargedBatteries(test, 2, 10000);
        test.run("setblock 0 64 1 ic2:blockElectric 3", "setblock 0 64 0 ic2:blockCable 0", "setblock 0 64 -1 ic2:blockMachineLV 2",
                "use 0 64 1", "click 36 0 1", "click 37 0 1", "button 0");
        return test;
    }

    static double stationCharge(TestServer test) {
        TileEntityBatteryStation station = (TileEntityBatteryStation) tile(test, 0, 64, 1);
        return charge(station.getStackInSlot(0)) + charge(station.getStackInSlot(1));
    }

    @Test
    public void aBatteryStationRunsAFurnaceFromItsBatteries() throws Exception {
        TestServer test = stationLine();
        assertEquals(20000, ((TileEntityBatteryStation) tile(test, 0, 64, 1)).getStoredEU());
        test.run("tick 10");
        // ten 32 EU packets left the batteries; the copper cable lost 0.3 of each, the furnace keeps whole EU
        assertEquals(20000 - 320, stationCharge(test), 0);
        // Each packet arrives as 32 - 0.3 = 31.7 EU and is kept as 31, so ten packets make 310.
        assertTrue(test.run("blockdata 0 64 -1").contains("energy:310,"));
        // The stored EU reported by the tile must match the batteries' own charge.
        assertEquals(20000 - 320, ((TileEntityBatteryStation) tile(test, 0, 64, 1)).getStoredEU());
    }

    @Test
    public void sendingFromAllBatteriesTogetherPaysOnePacketAndFromEachOneEach() throws Exception {
        TestServer test = stationLine();
        test.run("button 1", "tick");
        // In this mode one 32 EU packet a tick is drawn for all batteries together.
        assertEquals(20000 - 32, stationCharge(test), 0);
        // the third mode: a packet from each battery each tick
        test.run("button 1", "tick");
        TileEntityBatteryStation station = (TileEntityBatteryStation) tile(test, 0, 64, 1);
        // The shared packet of the previous tick came from the first battery, so it has now paid
        // 32 twice.
        assertEquals(10000 - 32 - 32, charge(station.getStackInSlot(0)), 0);
        assertEquals(10000 - 32, charge(station.getStackInSlot(1)), 0);
    }

    @Test
    public void aChargingBatteryStationChargesItsBatteriesFromTheNet() throws Exception {
        TestServer test = new TestServer();
        chargedBatteries(test, 1, 0);
        test.run("setblock 0 64 1 ic2:blockElectric 0", "setblock 0 64 0 ic2:blockElectric 3", "use 0 64 0", "click 36 0 1", "insert 0 64 1 down redstone 1", "tick 3");
        TileEntityBatteryStation station = (TileEntityBatteryStation) tile(test, 0, 64, 0);
        // 32 EU a tick for 3 ticks gives 96. While the station is charging it offers nothing to
        // the net.
        assertEquals(96, charge(station.getStackInSlot(0)), 0);
        assertEquals(0, station.getOfferedEnergy(), 0);
    }

    @Test
    public void anLVTransformerStepsAnMFEsPacketsDown() throws Exception {
        TestServer test = new TestServer();
        // the transformer takes on its front, turned to the MFE at z=1; a 128 EU packet would blow the furnace up
        test.run("setblock 0 64 1 ic2:blockElectric 1", "setblock 0 64 0 ic2:blockElectric 8", "setblock 0 64 -1 ic2:blockMachineLV 2",
                "give ic2:wrench", "hold 0", "use 0 64 0 south", "insert 0 64 1 down redstone 64", "tick");
        // 128 EU arriving at the furnace in one tick means four packets of 32, each within the
        // furnace's limit.
        assertTrue(test.run("blockdata 0 64 -1").contains("energy:128,"));
        // The transformer passes on everything it takes and keeps none of it.
        assertTrue(test.run("blockdata 0 64 0").contains("Energy:0}"));
    }

    @Test
    public void theAdjustableTransformersButtonsSetWhatItSends() throws Exception {
        TestServer test = new TestServer();
        test.run("setblock 0 64 0 ic2:blockElectric 12", "use 0 64 0");
        // button 1 (packet size) with shift held, button 0 (packet count)
        event(test, 0, 1, 100);
        event(test, 0, 0, 1);
        // From 32 EU and one packet: 32 + 100 = 132 EU, and 1 + 1 = 2 packets.
        assertTrue(test.run("blockdata 0 64 0").contains("EnergyPacket:132,PacketCount:2,"));
        event(test, 0, 1, -1000);
        // Subtracting 1000 from 132 stops at 1 EU, not below.
        assertTrue(test.run("blockdata 0 64 0").contains("EnergyPacket:1,"));
        // fed by a creative storage behind it sending two packets a tick, it sends two 32 EU packets a tick into the furnace before it
        event(test, 0, 1, 31);
        test.run("setblock 0 64 1 ic2:blockElectric 4", "setblock 0 64 -1 ic2:blockMachineLV 2", "use 0 64 1");
        event(test, 1, 0, 1);
        test.run("tick 2");
        assertTrue(test.run("blockdata 0 64 -1").contains("energy:64,"));
    }

    @Test
    public void theCreativeStoragesButtonsSetItsPackets() throws Exception {
        TestServer test = new TestServer();
        test.run("setblock 0 64 0 ic2:blockElectric 4", "setblock 0 64 -1 ic2:blockMachineLV 2", "use 0 64 0");
        event(test, 0, 0, 2);
        event(test, 0, 1, -24);
        test.run("tick");
        assertTrue(test.run("blockdata 0 64 -1").contains("energy:24,"));
    }

    @Test
    public void aChargePadChargesTheBatteryOfThePlayerOnIt() throws Exception {
        TestServer test = new TestServer();
        // the player stands at 0.5 64 0.5, on the pad; a BatBox feeds the pad
        test.run("give ic2:battery", "hold 0", "setblock 0 63 0 ic2:blockChargePad 0", "setblock 0 63 1 ic2:blockElectric 0", "insert 0 63 1 down redstone 1", "tick 5");
        // A BatBox feeding the pad charges the battery to 128 EU in 5 ticks.
        assertEquals(128, charge(slot(test, 0)), 0);
        test.server.getPlayer().setPosition(3.5D, 64.0D, 0.5D);
        test.run("tick 5");
        // At x = 3.5 the player is off the pad, so the charge stays at 128.
        assertEquals(128, charge(slot(test, 0)), 0);
    }

    @Test
    public void aChargePadTakesTransformerUpgrades() throws Exception {
        TestServer test = new TestServer();
        test.run("give ic2:upgrade 1 1", "give ic2:upgrade 1 0", "setblock 0 63 0 ic2:blockChargePad 0", "use 0 63 0", "click 32", "click 3", "click 33", "click 4");
        TileEntityChargePadMV pad = (TileEntityChargePadMV) tile(test, 0, 63, 0);
        // the overclocker is no upgrade for a pad
        assertTrue(pad.getStackInSlot(4).func_190926_b());
        assertEquals(3, pad.tier);
        // With the transformer upgrade in, the tier and transfer limit must read 3 and 512.
        assertEquals(512, pad.transferlimit);
    }

    @Test
    public void anRFProducerFillsTheForgeEnergyStoreItFaces() throws Exception {
        TestServer test = new TestServer();
        test.run("setblock 0 64 -1 immersiveengineering:capacitor_lv", "setblock 0 64 0 ic2:blockCompactedGenerator 6", "setblock 0 64 1 ic2:blockElectric 0", "insert 0 64 1 down redstone 1", "tick 3");
        // two ticks of 32 EU at 8 RF an EU
        assertTrue(test.run("blockdata 0 64 -1").contains("Energy:512}"));
    }

    @Test
    public void aLuminatorPutOnACableLightsWhilePowered() throws Exception {
        TestServer test = new TestServer();
        test.run("setblock 0 64 0 ic2:blockCable 0", "give ic2:luminatorMultipart 2", "hold 0", "use 0 64 0 west", "use 0 64 0 up", "tick");
        String data = test.run("blockdata 0 64 0");
        // With no power yet, the lamps are placed but not lit.
        assertTrue(data, data.contains("Active:0b") && data.contains("Lamps:18b"));
        test.run("setblock 0 64 1 ic2:blockElectric 0", "insert 0 64 1 down redstone 1", "tick 2");
        assertTrue(test.run("blockdata 0 64 0").contains("Active:1b"));
    }

    @Test
    public void aLuminatorOnACableCarriesEnergyOnToTheNextCable() throws Exception {
        TestServer test = new TestServer();
        test.run("setblock 0 64 1 ic2:blockElectric 0", "setblock 0 64 0 ic2:blockCable 0", "setblock 0 64 -1 ic2:blockCable 0", "setblock 0 64 -2 ic2:blockMachineLV 2",
                "give ic2:luminatorMultipart", "hold 0", "use 0 64 0 west", "insert 0 64 1 down redstone 1", "tick 3");
        assertTrue(test.run("blockdata 0 64 0").contains("Active:1b"));
        // the lamp took the first packet, then 1 EU of each; the rest went on, less the copper's loss
        assertTrue(test.run("blockdata 0 64 -2").contains("energy:60,"));
    }

    @Test
    public void anAdvancedComparatorGivesTheSideOfTheMachineBehindIt() throws Exception {
        TestServer test = new TestServer();
        // the furnace's down side: progress, inverted (15 while idle); the comparator south of it faces south, reading up
        test.run("setblock 0 64 0 ic2:blockMachineLV 2", "give ic2:machineTool", "give ic2:wrench", "hold 0", "use 0 64 0 up sneak", "button 3", "button 5", "button 7", "close",
                "setblock 0 64 1 ic2:blockAdvComparator", "hold 1", "use 0 64 1 south", "hold 2", "tick");
        BlockPos front = new BlockPos(0, 64, 2);
        assertFalse(test.server.getWorld(0).func_175640_z(front));
        // turned from up to east, then down
        test.run("use 0 64 1", "use 0 64 1", "tick");
        assertTrue(test.server.getWorld(0).func_175640_z(front));
        // subtracting a full signal beside it
        test.run("setblock 1 64 1 minecraft:redstone_block", "use 0 64 1 up sneak", "tick");
        assertFalse(test.server.getWorld(0).func_175640_z(front));
    }
}
