// Stands in for Forge's FluidTankInfo: a tank's contents and capacity, which nothing reads.
package net.minecraftforge.fluids;

public final class FluidTankInfo {

    /**
     * Stores nothing; Forge keeps the fluid and capacity as fields.
     */
    public FluidTankInfo(IFluidTank tank) {
    }

    public FluidTankInfo(FluidStack fluid, int capacity) {
    }
}
