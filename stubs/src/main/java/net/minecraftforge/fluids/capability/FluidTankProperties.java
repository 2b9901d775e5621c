// Stands in for Forge's FluidTankProperties: a snapshot of one tank's contents, capacity and what it allows.
package net.minecraftforge.fluids.capability;

import net.minecraftforge.fluids.FluidStack;

/**
 * Has no canDrain() getter, unlike Forge's FluidTankProperties; the flag is read only through
 * canDrainFluidType.
 */
public class FluidTankProperties implements IFluidTankProperties {

    private final FluidStack contents;
    private final int capacity;
    private final boolean canFill;
    private final boolean canDrain;

    public FluidTankProperties(FluidStack contents, int capacity) {
        this(contents, capacity, true, true);
    }

    public FluidTankProperties(FluidStack contents, int capacity, boolean canFill, boolean canDrain) {
        this.contents = contents == null ? null : contents.copy();
        this.capacity = capacity;
        this.canFill = canFill;
        this.canDrain = canDrain;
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
        return this.canFill;
    }

    @Override
    public boolean canFillFluidType(FluidStack fluid) {
        return this.canFill;
    }

    @Override
    public boolean canDrainFluidType(FluidStack fluid) {
        return this.canDrain;
    }
}
