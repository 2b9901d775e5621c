// Stands in for Forge's IFluidTank: a tank of one fluid.
package net.minecraftforge.fluids;

public interface IFluidTank {

    FluidStack getFluid();

    int getFluidAmount();

    int getCapacity();

    FluidTankInfo getInfo();
}
