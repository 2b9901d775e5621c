/*
 * Tests fluid containers in one of three modes. With a tank, a stack matches when its fluid
 * handler can take a copy of the tank's first-slot contents. With the boolean constructor and
 * true, it matches when the handler's first tank reports canFill. With false, it matches any stack
 * that holds fluid.
 */
package ic2.core.inventory.filters;

import ic2.core.util.misc.FluidHelper;

import net.minecraft.item.ItemStack;
import net.minecraftforge.fluids.FluidUtil;
import net.minecraftforge.fluids.capability.IFluidHandler;

public class FluidContainerFilter implements IFilter {

    IFluidHandler tank;
    boolean fill = true;
    boolean basic;

    public FluidContainerFilter(IFluidHandler prov) {
        tank = prov;
        basic = false;
    }

    public FluidContainerFilter(boolean doFill) {
        fill = doFill;
        basic = true;
    }

    @Override
    public boolean matches(ItemStack stack) {
        if (stack.func_190926_b()) return false;
        if (fill) {
            IFluidHandler handler = FluidUtil.getFluidHandler(stack);
            if (handler != null) {
                // Basic mode never reads tank, which the boolean constructor leaves null.
                if (basic) return handler.getTankProperties()[0].canFill();
                // Indexing [0] on both sides assumes each handler reports at least one tank.
                return FluidHelper.canFillFluidToHandler(handler, FluidHelper.copyFluid(tank.getTankProperties()[0].getContents()));
            }
            return false;
        } else return FluidUtil.getFluidContained(stack) != null;
    }
}
