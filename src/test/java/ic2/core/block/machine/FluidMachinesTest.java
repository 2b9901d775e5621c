/*
 * Checks machines that fill fluid tanks or work from stored value: the wood gasser and its
 * electric version, the rare earth extractor and the electrolyzer beside a BatBox. Inputs go in
 * through faces and screen clicks; results are checked in the text that "blockdata" prints for the
 * machine and in the BatBox's energy field.
 */
package ic2.core.block.machine;

import static ic2.core.block.machine.MachineTest.putInSlot;
import static ic2.core.block.machine.MachineTest.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ic2.core.TestServer;
import ic2.core.block.base.tile.TileEntityElectricBlock;

import org.junit.Test;

public class FluidMachinesTest {

    @Test
    public void aWoodGasserMakesCharcoalAndFillsAnEmptyCellWithWoodgas() throws Exception {
        TestServer test = new TestServer();
        // The plain wood gasser (LV2 meta 0) burns one coal, put in through the down face, as
        // fuel.
        test.run("setblock 0 64 0 ic2:blockMachineLV2 0", "insert 0 64 0 up minecraft:log 2", "insert 0 64 0 up ic2:cell 1", "insert 0 64 0 down minecraft:coal 1");
        String data = test.run("tick 400", "blockdata 0 64 0");
        // Two logs give two charcoal (coal at damage 1) in slot 2 and 2000 woodgas in the tank.
        assertTrue(data, data.contains("{Slot:2b,id:\"minecraft:coal\",Count:2b,Damage:1s}") && data.contains("Tank:{FluidName:\"woodgas\",Amount:2000}"));
        // charcoal and the filled cell share the output slot
        assertEquals("Extracted 2xminecraft:coal@1\n", test.run("extract 0 64 0 down 64"));
        // Once the charcoal has left, ten more ticks fill the cell, which then comes out of the
        // same down face at damage 3.
        assertTrue(test.run("tick 10", "extract 0 64 0 down 64").endsWith("Extracted 1xic2:cell@3\n"));
    }

    @Test
    public void anElectricWoodGasserFillsItsCellsIntoTheirOwnSlot() throws Exception {
        TestServer test = new TestServer();
        // The electric version runs on redstone and puts the filled cell in slot 4, next to the
        // charcoal in slot 2, with 620 left in its tank.
        test.run("setblock 0 64 0 ic2:blockMachineLV2 1", "insert 0 64 0 up minecraft:log 2", "insert 0 64 0 up ic2:cell 1", "insert 0 64 0 down minecraft:redstone 1");
        String data = test.run("tick 300", "blockdata 0 64 0");
        assertTrue(data, data.contains("{Slot:2b,id:\"minecraft:coal\",Count:2b,Damage:1s}, {Slot:4b,id:\"ic2:cell\",Count:1b,Damage:3s}") && data.contains("Amount:620}"));
    }

    @Test
    public void aRareEarthExtractorTurnsValuedItemsIntoADust() throws Exception {
        TestServer test = new TestServer();
        // obsidian is worth 100 points, a dust takes 1000; dirt is worth nothing
        assertTrue(test.run("setblock 0 64 0 ic2:blockMachineLV2 2", "insert 0 64 0 up minecraft:dirt 1").endsWith("Inserted 0 of 1\n"));
        // Eleven obsidian at 100 each make 1100: one 1000-point dust and 100 left over.
        test.run("insert 0 64 0 up minecraft:obsidian 11", "insert 0 64 0 down minecraft:redstone 1");
        String data = test.run("tick 400", "blockdata 0 64 0");
        assertTrue(data, data.contains("Items:[{Slot:2b,id:\"ic2:rareEarthDust\",Count:1b") && data.contains("Earth:100.0f"));
    }

    @Test
    public void anElectrolyzerChargesAWaterCellFromAFullBatBoxAndGivesItBackToAnEmptyOne() throws Exception {
        TestServer test = new TestServer();
        test.run("setblock 0 64 0 ic2:blockMachineLV 8", "setblock 1 64 0 ic2:blockElectric 0", "give ic2:cell 1 1");
        // The given cell sits in screen slot 29 and is clicked into machine slot 0.
        putInSlot(test, "0 64 0", 0, 29);
        TileEntityElectricBlock batBox = tile(test, 1);
        batBox.setEnergy(40000);
        // 20000 EU, 32 a tick (the BatBox's output)
        String out = test.run("tick 624", "blockdata 0 64 0");
        assertTrue(out, out.contains("Items:[{Slot:0b,id:\"ic2:cell\",Count:1b,Damage:1s}]"));
        assertTrue(test.run("tick", "blockdata 0 64 0").contains("{Slot:1b,id:\"ic2:electrolyzedWaterCell\",Count:1b"));
        // The BatBox went from 40000 to 20000.
        assertEquals(20000, batBox.energy);
        batBox.setEnergy(0);
        // Emptied to 0, the BatBox gets the 20000 back over 625 ticks as the cell returns to a
        // water cell in slot 0.
        assertTrue(test.run("tick 625", "blockdata 0 64 0").contains("Items:[{Slot:0b,id:\"ic2:cell\",Count:1b,Damage:1s}]"));
        assertEquals(20000, batBox.energy);
    }

    @Test
    public void anElectrolyzerTakesWaterCellsFromItsSide() throws Exception {
        TestServer test = new TestServer();
        test.run("setblock 0 64 0 ic2:blockMachineLV 8");
        // Water cells put in through the north face land in slot 0.
        assertEquals("Inserted 2 of 2\n", test.run("insert 0 64 0 north ic2:cell@1 2"));
        assertTrue(test.run("blockdata 0 64 0").contains("Items:[{Slot:0b,id:\"ic2:cell\",Count:2b,Damage:1s}]"));
    }

    @Test
    public void anElectrolyzerWorksOnlyBesideAStorageBlockThatIsNotHalfFull() throws Exception {
        TestServer test = new TestServer();
        test.run("setblock 0 64 0 ic2:blockMachineLV 8", "give ic2:cell 1 1");
        putInSlot(test, "0 64 0", 0, 29);
        // With no storage block beside it, progress stays 0.
        assertTrue(test.run("tick 5", "blockdata 0 64 0").contains("Progress:0"));
        test.run("setblock 1 64 0 ic2:blockElectric 0");
        TileEntityElectricBlock batBox = tile(test, 1);
        batBox.setEnergy(20000);
        // A BatBox at exactly 20000 moves nothing either way: progress stays 0 and the energy is
        // unchanged.
        assertTrue(test.run("tick 5", "blockdata 0 64 0").contains("Progress:0"));
        assertEquals(20000, batBox.energy);
    }
}
