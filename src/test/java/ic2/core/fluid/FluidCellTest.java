/*
 * Checks IC2's fluid cells and tank against Forge's fluid utilities: emptying a water cell into a
 * tank and refilling an empty cell, the whole-bucket rule of the cell handler, and the block and
 * item registered for woodgas and steam. The server is started only so that the registries are
 * ready.
 */
package ic2.core.fluid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ic2.core.TestServer;
import ic2.core.item.block.ItemBlockFluid;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.util.misc.FluidHelper;
import ic2.core.util.misc.StackUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidUtil;

public class FluidCellTest {

    @Test
    public void aWaterCellEmptiedIntoATankComesBackEmptyAndFillsAgain() throws Exception {
        new TestServer();
        IC2Tank tank = new IC2Tank(8000);
        List<Integer> told = new ArrayList<>();
        // The listener records the tank's amount after each change, so the list shows how many
        // notifications a fill sent.
        tank.addListener(changed -> told.add(changed.getFluidAmount()));
        // At most 1000 mB is taken, with no player and the change carried out.
        ItemStack result = FluidUtil.tryEmptyContainer(Ic2Items.waterCell.func_77946_l(), tank, 1000, null, true).getResult();
        assertTrue(StackUtil.isStackEqual(result, Ic2Items.emptyCell));
        assertEquals(1000, tank.getFluidAmount());
        assertEquals("[1000]", told.toString());
        ItemStack filled = FluidHelper.fillContainer(Ic2Items.emptyCell.func_77946_l(), tank.getFluid(), true, false, false);
        assertTrue(StackUtil.isStackEqual(filled, Ic2Items.waterCell));
    }

    @Test
    public void aCellTakesOnlyAWholeBucketOfItsFluids() throws Exception {
        new TestServer();
        ItemStack cell = Ic2Items.emptyCell.func_77946_l();
        FluidCellHandler handler = new FluidCellHandler(cell);
        // 999 mB of lava is refused because it is less than a whole bucket; steam is refused even
        // at 1000 mB.
        assertEquals(0, handler.fill(new FluidStack(FluidRegistry.LAVA, 999), true));
        assertEquals(0, handler.fill(new FluidStack(IC2Fluid.getFluid("steam"), 1000), true));
        // Of the 2000 mB offered, only 1000 mB is taken, and the same cell stack turns into a wood
        // gas cell, so the handler changes the stack it was given.
        assertEquals(1000, handler.fill(IC2Fluid.getFluidStack("woodgas", 2000), true));
        assertTrue(StackUtil.isStackEqual(cell, Ic2Items.woodGasCell));
        // A half-bucket drain is refused; only a full 1000 mB drain empties the cell.
        assertNull(handler.drain(500, true));
        assertEquals("woodgas", handler.drain(1000, true).getFluid().getName());
        assertEquals(0, cell.func_77960_j());
    }

    @Test
    public void woodgasAndSteamHaveTheirBlocksAndItems() throws Exception {
        TestServer test = new TestServer();
        for (String name : new String[] {"woodgas", "steam"}) {
            // Each fluid's item must be a fluid block item whose block is the fluid's registered
            // block.
            ItemBlockFluid item = (ItemBlockFluid) Item.func_111206_d("ic2:" + name);
            assertEquals(IC2Fluid.getFluid(name).getBlock(), item.func_179223_d());
        }
        assertTrue(test.run("setblock 0 64 0 ic2:woodgas", "give ic2:steam").contains("ic2:steam"));
    }
}
