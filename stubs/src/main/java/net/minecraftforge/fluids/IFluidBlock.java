// Stands in for Forge's IFluidBlock: a block that is a fluid.
package net.minecraftforge.fluids;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public interface IFluidBlock {

    Fluid getFluid();

    FluidStack drain(World world, BlockPos pos, boolean doDrain);

    boolean canDrain(World world, BlockPos pos);
}
