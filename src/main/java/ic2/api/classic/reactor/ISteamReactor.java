package ic2.api.classic.reactor;

import ic2.api.reactor.IReactor;

import net.minecraftforge.fluids.FluidTank;

// a reactor that turns water into steam
public interface ISteamReactor extends IReactor {
    /**
     * The water being used up.
     */
    FluidTank getWaterTank();

    /**
     * The steam the reactor made.
     */
    FluidTank getSteamTank();
}
