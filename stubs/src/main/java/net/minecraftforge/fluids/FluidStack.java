// Stands in for Forge's FluidStack: an amount (mB) of a fluid.
package net.minecraftforge.fluids;

import net.minecraft.nbt.NBTTagCompound;

public class FluidStack {

    private final Fluid fluid;
    public int amount;

    public FluidStack(Fluid fluid, int amount) {
        this.fluid = fluid;
        this.amount = amount;
    }

    public static FluidStack loadFluidStackFromNBT(NBTTagCompound nbt) {
        if (nbt == null) {
            return null;
        }
        Fluid fluid = FluidRegistry.getFluid(nbt.func_74779_i("FluidName"));
        return fluid == null ? null : new FluidStack(fluid, nbt.func_74762_e("Amount"));
    }

    public NBTTagCompound writeToNBT(NBTTagCompound nbt) {
        nbt.func_74778_a("FluidName", this.fluid.getName());
        nbt.func_74768_a("Amount", this.amount);
        return nbt;
    }

    /**
     * Gives the untranslated key here; Forge asks the fluid to translate it.
     */
    public String getLocalizedName() {
        return "fluid." + this.fluid.getName();
    }

    public Fluid getFluid() {
        return this.fluid;
    }

    public boolean containsFluid(FluidStack other) {
        return other != null && this.fluid == other.fluid && this.amount >= other.amount;
    }

    public FluidStack copy() {
        return new FluidStack(this.fluid, this.amount);
    }

    /**
     * Compares fluids only; Forge also compares NBT tags.
     */
    public boolean isFluidEqual(FluidStack other) {
        return other != null && this.fluid == other.fluid;
    }
}
