/*
 * An ITrade whose results are FluidStacks; it adds no methods.
 */
package ic2.api.classic.trading.trades;

import net.minecraftforge.fluids.FluidStack;

public interface IFluidTrade extends ITrade<FluidStack> {
}
