// Stands in for Forge's FluidTankInfo: a tank's contents and capacity.
package net.minecraftforge.fluids;

public final class FluidTankInfo {

    public final FluidStack fluid;
    public final int capacity;

    public FluidTankInfo(IFluidTank tank) {
        this(tank.getFluid(), tank.getCapacity());
    }

    public FluidTankInfo(FluidStack fluid, int capacity) {
        this.fluid = fluid;
        this.capacity = capacity;
    }
}
