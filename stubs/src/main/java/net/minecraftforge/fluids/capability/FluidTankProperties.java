// Stands in for Forge's FluidTankProperties: a tank's contents and capacity, open both ways.
package net.minecraftforge.fluids.capability;

import net.minecraftforge.fluids.FluidStack;

public class FluidTankProperties implements IFluidTankProperties {

    private final FluidStack contents;
    private final int capacity;

    public FluidTankProperties(FluidStack contents, int capacity) {
        this.contents = contents;
        this.capacity = capacity;
    }

    @Override
    public FluidStack getContents() {
        return this.contents == null ? null : this.contents.copy();
    }

    @Override
    public int getCapacity() {
        return this.capacity;
    }

    @Override
    public boolean canFill() {
        return true;
    }

    @Override
    public boolean canFillFluidType(FluidStack fluid) {
        return true;
    }

    @Override
    public boolean canDrainFluidType(FluidStack fluid) {
        return true;
    }
}
