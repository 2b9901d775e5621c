/*
 * Matches stacks whose fluid from FluidUtil.getFluidContained is the given Fluid, compared by
 * identity; stacks holding no fluid are rejected.
 */
package ic2.core.inventory.filters;

import net.minecraft.item.ItemStack;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidUtil;

public class FluidFilter implements IFilter {

    Fluid filter;

    public FluidFilter(Fluid fluid) {
        filter = fluid;
    }

    @Override
    public boolean matches(ItemStack stack) {
        if(stack.func_190926_b()) return false;
        FluidStack fluid = FluidUtil.getFluidContained(stack);
        return fluid != null && filter == fluid.getFluid();
    }
}
