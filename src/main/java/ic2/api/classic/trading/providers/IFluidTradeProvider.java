package ic2.api.classic.trading.providers;

import net.minecraftforge.fluids.FluidStack;

/**
 * A trader whose stock is fluid; check the answer for null before using it.
 */
public interface IFluidTradeProvider extends ITradeProvider {

    // the fluid of the stock, at most the asked amount; null when there is none
    FluidStack getNearbyFluidStack(FluidStack asked, boolean simulate);
}
