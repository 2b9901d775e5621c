// Stands in for Forge's FluidBlockWrapper: a fluid block in the world as a fluid handler: its
// source block can be drained whole, nothing can be filled in.
package net.minecraftforge.fluids.capability.wrappers;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.IFluidBlock;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidTankProperties;

public class FluidBlockWrapper implements IFluidHandler {

    protected final World world;
    protected final BlockPos pos;
    private final Fluid fluid;

    public FluidBlockWrapper(IFluidBlock block, World world, BlockPos pos) {
        this(block.getFluid(), world, pos);
    }

    FluidBlockWrapper(Fluid fluid, World world, BlockPos pos) {
        this.fluid = fluid;
        this.world = world;
        this.pos = pos;
    }

    @Override
    public IFluidTankProperties[] getTankProperties() {
        // Always reports 1000 mB, unlike Forge, which asks the block how full it is.
        FluidStack contents = new FluidStack(this.fluid, 1000);
        return new IFluidTankProperties[] { new IFluidTankProperties() {
            public FluidStack getContents() {
                return contents;
            }

            public int getCapacity() {
                return 1000;
            }

            public boolean canFill() {
                return false;
            }

            public boolean canFillFluidType(FluidStack fluid) {
                return false;
            }

            public boolean canDrainFluidType(FluidStack fluid) {
                return contents.isFluidEqual(fluid);
            }
        } };
    }

    @Override
    public int fill(FluidStack resource, boolean doFill) {
        return 0;
    }

    @Override
    public FluidStack drain(FluidStack resource, boolean doDrain) {
        return resource != null && resource.getFluid() == this.fluid ? this.drain(resource.amount, doDrain) : null;
    }

    @Override
    public FluidStack drain(int maxDrain, boolean doDrain) {
        if (maxDrain < 1000) {
            return null;
        }
        if (doDrain) {
            // Drains without asking the block whether it can, unlike Forge, which leaves the
            // draining to the block.
            this.world.func_175698_g(this.pos);
        }
        return new FluidStack(this.fluid, 1000);
    }
}
