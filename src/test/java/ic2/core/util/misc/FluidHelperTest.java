/*
 * Tests that FluidHelper.drainContainers empties a lava bucket from an inventory slot into a fluid
 * handler and leaves an empty bucket in the slot. It also tests that a second bucket the tank
 * can't take whole stays as it is. A small fill-only Tank, capped at 1500 mB, plays the machine's
 * tank. FluidHelper.hasRoomLeft and fillContainer are checked on the stacks that result.
 */
package ic2.core.util.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ic2.core.block.personal.base.misc.PersonalInventory;

import org.junit.Test;

import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidTankProperties;

public class FluidHelperTest {

    // a tank for 1500 mB of one fluid
    static class Tank implements IFluidHandler {
        /**
         * Null while the tank is empty; fill replaces it with a new stack holding the summed
         * amount, rather than changing the old stack.
         */
        FluidStack fluid;

        public IFluidTankProperties[] getTankProperties() {
            // Reports no tank properties, so this handler shows its capacity only through what
            // fill accepts.
            return new IFluidTankProperties[0];
        }

        public int fill(FluidStack resource, boolean doFill) {
            // Takes only what fits under the 1500 mB cap: into an empty tank, 1000 offered gives
            // min(1000, 1500) = 1000; with 1000 held, another 1000 gives min(1000, 500) = 500.
            int amount = Math.min(resource.amount, 1500 - (this.fluid == null ? 0 : this.fluid.amount));
            // A simulated fill (doFill false) returns the amount that would fit without changing
            // the tank.
            if (doFill && amount > 0) {
                this.fluid = new FluidStack(resource.getFluid(), amount + (this.fluid == null ? 0 : this.fluid.amount));
            }
            return amount;
        }

        public FluidStack drain(FluidStack resource, boolean doDrain) {
            // Both drains give nothing, so the tank can only fill up.
            return null;
        }

        public FluidStack drain(int maxDrain, boolean doDrain) {
            return null;
        }
    }

    @Test
    public void bucketsInASlotEmptyIntoTheTank() {
        Tank tank = new Tank();
        PersonalInventory inv = new PersonalInventory(1);
        inv.setStackInSlot(0, new ItemStack(Items.field_151129_at));
        assertTrue(FluidHelper.drainContainers(tank, inv, 0));
        assertEquals(1000, tank.fluid.amount);
        assertEquals(FluidRegistry.LAVA, tank.fluid.getFluid());
        assertEquals(Items.field_151133_ar, inv.getStackInSlot(0).func_77973_b());
        assertTrue(FluidHelper.hasRoomLeft(inv.getStackInSlot(0)));
        // the next bucket no longer fits: it stays as it is
        inv.setStackInSlot(0, new ItemStack(Items.field_151129_at));
        // With 1000 mB held only 500 more fits, so the full bucket is expected to be refused and
        // left in the slot.
        assertFalse(FluidHelper.drainContainers(tank, inv, 0));
        assertEquals(Items.field_151129_at, inv.getStackInSlot(0).func_77973_b());
        assertFalse(FluidHelper.hasRoomLeft(inv.getStackInSlot(0)));
        // Filling an empty bucket with 1000 mB of lava is expected to give back the filled bucket
        // item.
        assertEquals(Items.field_151129_at, FluidHelper.fillContainer(new ItemStack(Items.field_151133_ar), new FluidStack(FluidRegistry.LAVA, 1000), true, false, false).func_77973_b());
    }
}
