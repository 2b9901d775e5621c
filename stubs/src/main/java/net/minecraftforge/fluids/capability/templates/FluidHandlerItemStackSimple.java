// Stands in for Forge's FluidHandlerItemStackSimple: an item stack that holds one fluid, filled and drained whole.
package net.minecraftforge.fluids.capability.templates;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.fluids.capability.FluidTankProperties;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;
import net.minecraftforge.fluids.capability.IFluidTankProperties;

public class FluidHandlerItemStackSimple implements IFluidHandlerItem, ICapabilityProvider {

    protected ItemStack container;
    protected int capacity;

    public FluidHandlerItemStackSimple(ItemStack container, int capacity) {
        this.container = container;
        this.capacity = capacity;
    }

    public FluidStack getFluid() {
        NBTTagCompound nbt = this.container.func_77978_p();
        return nbt == null || !nbt.func_74764_b("Fluid") ? null : FluidStack.loadFluidStackFromNBT(nbt.func_74775_l("Fluid"));
    }

    protected void setFluid(FluidStack fluid) {
        if (!this.container.func_77942_o()) {
            this.container.func_77982_d(new NBTTagCompound());
        }
        this.container.func_77978_p().func_74782_a("Fluid", fluid.writeToNBT(new NBTTagCompound()));
    }

    protected void setContainerToEmpty() {
        this.container.func_77978_p().func_82580_o("Fluid");
    }

    @Override
    public ItemStack getContainer() {
        return this.container;
    }

    @Override
    public IFluidTankProperties[] getTankProperties() {
        return new IFluidTankProperties[] {new FluidTankProperties(this.getFluid(), this.capacity, true, true)};
    }

    public boolean canFillFluidType(FluidStack fluid) {
        return true;
    }

    public boolean canDrainFluidType(FluidStack fluid) {
        return true;
    }

    // only a whole capacity goes in, and only into an empty single stack
    @Override
    public int fill(FluidStack resource, boolean doFill) {
        if (this.container.func_190916_E() != 1 || resource == null || resource.amount <= 0 || this.getFluid() != null || !this.canFillFluidType(resource) || resource.amount < this.capacity) {
            return 0;
        }
        if (doFill) {
            FluidStack filled = resource.copy();
            filled.amount = this.capacity;
            this.setFluid(filled);
        }
        return this.capacity;
    }

    @Override
    public FluidStack drain(FluidStack resource, boolean doDrain) {
        return resource != null && resource.isFluidEqual(this.getFluid()) ? this.drain(resource.amount, doDrain) : null;
    }

    // only all of it comes out
    @Override
    public FluidStack drain(int maxDrain, boolean doDrain) {
        FluidStack contained = this.getFluid();
        // Any content drains here once maxDrain covers it; Forge also needs that content to equal
        // the capacity.
        if (this.container.func_190916_E() != 1 || maxDrain <= 0 || contained == null || contained.amount <= 0 || !this.canDrainFluidType(contained) || maxDrain < contained.amount) {
            return null;
        }
        if (doDrain) {
            this.setContainerToEmpty();
        }
        return contained;
    }

    @Override
    public boolean hasCapability(Capability<?> capability, EnumFacing facing) {
        return capability == CapabilityFluidHandler.FLUID_HANDLER_ITEM_CAPABILITY;
    }

    @Override
    public <T> T getCapability(Capability<T> capability, EnumFacing facing) {
        return capability == CapabilityFluidHandler.FLUID_HANDLER_ITEM_CAPABILITY ? CapabilityFluidHandler.FLUID_HANDLER_ITEM_CAPABILITY.cast(this) : null;
    }

    // a container that is used up once emptied
    public static class Consumable extends FluidHandlerItemStackSimple {

        public Consumable(ItemStack container, int capacity) {
            super(container, capacity);
        }

        @Override
        protected void setContainerToEmpty() {
            super.setContainerToEmpty();
            this.container.func_190918_g(1);
        }
    }
}
