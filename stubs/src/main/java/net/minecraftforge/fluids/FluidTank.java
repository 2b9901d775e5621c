// Stands in for Forge's FluidTank: holds up to its capacity of one fluid.
package net.minecraftforge.fluids;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fluids.capability.FluidTankProperties;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidTankProperties;

public class FluidTank implements IFluidTank, IFluidHandler {

    protected FluidStack fluid;
    protected int capacity;
    protected boolean canFill = true;

    public FluidTank(int capacity) {
        this.capacity = capacity;
    }

    public FluidTank(Fluid fluid, int amount, int capacity) {
        this(fluid == null ? null : new FluidStack(fluid, amount), capacity);
    }

    public FluidTank(FluidStack fluid, int capacity) {
        this.fluid = fluid;
        this.capacity = capacity;
    }

    // each fill or drain that changes the contents calls this
    protected void onContentsChanged() {
    }

    @Override
    public FluidStack getFluid() {
        return this.fluid;
    }

    @Override
    public int getFluidAmount() {
        return this.fluid == null ? 0 : this.fluid.amount;
    }

    @Override
    public int getCapacity() {
        return this.capacity;
    }

    @Override
    public FluidTankInfo getInfo() {
        return new FluidTankInfo(this);
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public void setCanFill(boolean canFill) {
        this.canFill = canFill;
    }

    @Override
    public int fill(FluidStack resource, boolean doFill) {
        return this.canFill ? this.fillInternal(resource, doFill) : 0;
    }

    // fills whether or not the tank takes fluid from outside
    public int fillInternal(FluidStack resource, boolean doFill) {
        if (resource == null || resource.amount <= 0 || (this.fluid != null && !this.fluid.isFluidEqual(resource))) {
            return 0;
        }
        int filled = Math.min(this.capacity - this.getFluidAmount(), resource.amount);
        if (doFill && filled > 0) {
            if (this.fluid == null) {
                this.fluid = new FluidStack(resource.getFluid(), filled);
            } else {
                this.fluid.amount += filled;
            }
            this.onContentsChanged();
        }
        return Math.max(filled, 0);
    }

    @Override
    public FluidStack drain(FluidStack resource, boolean doDrain) {
        if (resource == null || !resource.isFluidEqual(this.fluid)) {
            return null;
        }
        return this.drain(resource.amount, doDrain);
    }

    @Override
    public FluidStack drain(int maxDrain, boolean doDrain) {
        // Always drains here; Forge's tank first checks a canDrain flag, which this stub lacks.
        return this.drainInternal(maxDrain, doDrain);
    }

    // drains whether or not the tank lets fluid out
    public FluidStack drainInternal(int maxDrain, boolean doDrain) {
        if (this.fluid == null || maxDrain <= 0) {
            return null;
        }
        FluidStack drained = new FluidStack(this.fluid.getFluid(), Math.min(maxDrain, this.fluid.amount));
        if (doDrain) {
            this.fluid.amount -= drained.amount;
            if (this.fluid.amount <= 0) {
                this.fluid = null;
            }
            this.onContentsChanged();
        }
        return drained;
    }

    @Override
    public IFluidTankProperties[] getTankProperties() {
        // A new snapshot on each call, unlike Forge, whose tank properties are a cached view that
        // follows the tank.
        return new IFluidTankProperties[] {new FluidTankProperties(this.fluid, this.capacity, this.canFill, true)};
    }

    public NBTTagCompound writeToNBT(NBTTagCompound nbt) {
        if (this.fluid != null) {
            this.fluid.writeToNBT(nbt);
        } else {
            nbt.func_74778_a("Empty", "");
        }
        return nbt;
    }

    public FluidTank readFromNBT(NBTTagCompound nbt) {
        this.fluid = nbt.func_74764_b("Empty") ? null : FluidStack.loadFluidStackFromNBT(nbt);
        return this;
    }
}
