// Stands in for Forge's FluidUtil: the fluid in a filled container item.
package net.minecraftforge.fluids;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;
import net.minecraftforge.fluids.capability.wrappers.FluidBucketWrapper;

public class FluidUtil {

    // what one of the container holds: a bucket's own fluid, else what its fluid handler would give out
    public static FluidStack getFluidContained(ItemStack stack) {
        if (stack.func_77973_b() == Items.field_151129_at) {
            return new FluidStack(FluidRegistry.LAVA, 1000);
        }
        if (stack.func_190926_b() || stack.func_77973_b() == Items.field_151133_ar) {
            return null;
        }
        ItemStack copy = stack.func_77946_l();
        copy.func_190920_e(1);
        IFluidHandlerItem handler = getFluidHandler(copy);
        return handler == null ? null : handler.drain(Integer.MAX_VALUE, false);
    }

    public static ItemStack getFilledBucket(FluidStack fluid) {
        if (fluid.getFluid() == FluidRegistry.LAVA) {
            return new ItemStack(Items.field_151129_at);
        }
        // Only lava gives a bucket here; Forge also fills water buckets.
        return ItemStack.field_190927_a;
    }

    // Vanilla buckets hold fluid through a bucket wrapper, other items through their capability
    public static IFluidHandlerItem getFluidHandler(ItemStack stack) {
        if (stack.func_77973_b() == Items.field_151133_ar || stack.func_77973_b() == Items.field_151129_at) {
            return new FluidBucketWrapper(stack);
        }
        return stack.hasCapability(CapabilityFluidHandler.FLUID_HANDLER_ITEM_CAPABILITY, null) ? stack.getCapability(CapabilityFluidHandler.FLUID_HANDLER_ITEM_CAPABILITY, null) : null;
    }

    // Empties one of the container into the destination; the result is what the container becomes
    // (also when only simulated, the destination then stays as it is)
    public static FluidActionResult tryEmptyContainer(ItemStack container, IFluidHandler destination, int maxAmount, EntityPlayer player, boolean doDrain) {
        ItemStack copy = container.func_77946_l();
        copy.func_190920_e(1);
        IFluidHandlerItem handler = getFluidHandler(copy);
        if (handler == null) {
            return FluidActionResult.FAILURE;
        }
        FluidStack drainable = handler.drain(maxAmount, false);
        if (drainable == null || drainable.amount <= 0) {
            return FluidActionResult.FAILURE;
        }
        int fillable = destination.fill(drainable, false);
        if (fillable <= 0) {
            return FluidActionResult.FAILURE;
        }
        FluidStack drained = handler.drain(fillable, true);
        // The player is ignored here; Forge also plays the emptying sound for a given player.
        if (doDrain && drained != null) {
            destination.fill(drained, true);
        }
        return new FluidActionResult(handler.getContainer());
    }
}
