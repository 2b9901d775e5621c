// Stands in for Forge's FluidBucketWrapper: a vanilla bucket as a fluid handler of 1000 mB.
package net.minecraftforge.fluids.capability.wrappers;

import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidUtil;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;
import net.minecraftforge.fluids.capability.IFluidTankProperties;

public class FluidBucketWrapper implements IFluidHandlerItem {

    protected ItemStack container;

    public FluidBucketWrapper(ItemStack container) {
        this.container = container;
    }

    @Override
    public ItemStack getContainer() {
        return this.container;
    }

    @Override
    public IFluidTankProperties[] getTankProperties() {
        FluidStack contents = FluidUtil.getFluidContained(this.container);
        return new IFluidTankProperties[] { new IFluidTankProperties() {
            public FluidStack getContents() {
                return contents;
            }

            public int getCapacity() {
                return 1000;
            }

            public boolean canFill() {
                return contents == null;
            }

            public boolean canFillFluidType(FluidStack fluid) {
                // Only lava is accepted here, unlike Forge, which also accepts water and milk, and
                // any bucket fluid when the universal bucket is enabled.
                return fluid != null && fluid.getFluid() == FluidRegistry.LAVA;
            }

            public boolean canDrainFluidType(FluidStack fluid) {
                return contents != null && contents.isFluidEqual(fluid);
            }
        } };
    }

    @Override
    public int fill(FluidStack resource, boolean doFill) {
        if (this.container.func_190916_E() != 1 || resource == null || resource.amount < 1000 || FluidUtil.getFluidContained(this.container) != null) {
            return 0;
        }
        ItemStack filled = FluidUtil.getFilledBucket(resource);
        if (filled.func_190926_b()) {
            return 0;
        }
        if (doFill) {
            this.container = filled;
        }
        return 1000;
    }

    @Override
    public FluidStack drain(FluidStack resource, boolean doDrain) {
        FluidStack contents = FluidUtil.getFluidContained(this.container);
        return contents != null && contents.isFluidEqual(resource) ? this.drain(resource.amount, doDrain) : null;
    }

    @Override
    public FluidStack drain(int maxDrain, boolean doDrain) {
        FluidStack contents = FluidUtil.getFluidContained(this.container);
        if (this.container.func_190916_E() != 1 || contents == null || maxDrain < 1000) {
            return null;
        }
        if (doDrain) {
            this.container = new ItemStack(Items.field_151133_ar);
        }
        return contents;
    }
}
