// Stands in for Forge's IFluidTankProperties: what one tank of a fluid handler holds and allows.
package net.minecraftforge.fluids.capability;

import net.minecraftforge.fluids.FluidStack;

public interface IFluidTankProperties {

    FluidStack getContents();

    int getCapacity();

    boolean canFill();

    boolean canFillFluidType(FluidStack fluid);

    /**
     * Forge's interface also declares canDrain(); this stub does not.
     */
    boolean canDrainFluidType(FluidStack fluid);
}
