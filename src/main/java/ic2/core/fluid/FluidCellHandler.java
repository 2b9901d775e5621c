/*
 * Stores a fluid cell's contents as a number on its item stack, set with func_77964_b and read
 * with func_77960_j: 0 is empty, 1 water, 2 lava, 3 woodgas. Fills and drains move a whole 1000 mB
 * or nothing.
 */
package ic2.core.fluid;

import net.minecraft.item.ItemStack;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.templates.FluidHandlerItemStackSimple;

public class FluidCellHandler extends FluidHandlerItemStackSimple.Consumable {

    public FluidCellHandler(ItemStack itemstack) {
        super(itemstack, 1000);
    }

    @Override
    public FluidStack getFluid() {
        // Any other number, including 0, gives null, which is read as an empty cell.
        switch (this.container.func_77960_j()) {
        case 1:
            return new FluidStack(FluidRegistry.WATER, 1000);
        case 2:
            return new FluidStack(FluidRegistry.LAVA, 1000);
        case 3:
            return FluidRegistry.getFluidStack("woodgas", 1000);
        }
        return null;
    }

    @Override
    public void setFluid(FluidStack resource) {
        // Any fluid other than lava or woodgas is stored as 1 (water), so only canFillFluidType
        // keeps other fluids out of the cell.
        if (resource.getFluid() == FluidRegistry.LAVA) {
            this.container.func_77964_b(2);
        } else if (resource.getFluid() == FluidRegistry.getFluid("woodgas")) {
            this.container.func_77964_b(3);
        } else {
            this.container.func_77964_b(1);
        }

    }

    @Override
    public boolean canFillFluidType(FluidStack fluid) {
        // Offers below capacity are refused, so 999 mB of water is rejected while 1000 mB is
        // accepted.
        return fluid != null && (fluid.getFluid() == FluidRegistry.LAVA || fluid.getFluid() == FluidRegistry.getFluid("woodgas") || fluid.getFluid() == FluidRegistry.WATER)
                && fluid.amount >= this.capacity;
    }

    @Override
    public FluidStack drain(int maxDrain, boolean doDrain) {
        // Requests for less than a full cell get null, e.g. drain(500, true) leaves the cell
        // untouched.
        if (maxDrain < this.capacity) {
            return null;
        } else {
            return super.drain(maxDrain, doDrain);
        }
    }

    @Override
    protected void setContainerToEmpty() {
        // Writes 0, which getFluid reads back as empty.
        this.container.func_77964_b(0);
    }

}
