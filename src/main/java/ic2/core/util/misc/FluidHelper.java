/*
 * Static fluid helpers built on the Forge fluid capability API: they empty container items from a
 * machine slot into a fluid handler, fill single container items from a FluidStack, test tanks for
 * room or contents, and look up or wrap fluid handlers for tiles and blocks. Most operations first
 * simulate a transfer and only repeat it for real when the simulation shows fluid would move. The
 * filling methods work on a one-item copy of the given stack and hand back the new container, so
 * the caller decides how the original inventory changes.
 */
package ic2.core.util.misc;

import ic2.core.inventory.base.IHasInventory;
import ic2.core.inventory.transport.IItemTransporter;
import ic2.core.inventory.transport.TransporterManager;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.BlockLiquid;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.Tuple;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fluids.FluidActionResult;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidUtil;
import net.minecraftforge.fluids.IFluidBlock;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;
import net.minecraftforge.fluids.capability.IFluidTankProperties;
import net.minecraftforge.fluids.capability.wrappers.BlockLiquidWrapper;
import net.minecraftforge.fluids.capability.wrappers.FluidBlockWrapper;

public class FluidHelper {

    /**
     * Empties at most 1000 units from the container in inputSlot into fluidHandler. The simulation
     * result is compared with the input, and an identical stack means nothing would move, so false
     * is returned. Only a slot whose func_190916_E is exactly 1 is drained for real; any larger
     * stack returns false with nothing changed.
     */
    public static boolean drainContainers(IFluidHandler fluidHandler, IHasInventory inv, int inputSlot) {
        ItemStack input = inv.getStackInSlot(inputSlot);
        if (input.func_190926_b()) {
            return false;
        }
        ItemStack drainedItemSimulated = FluidUtil.tryEmptyContainer(input, fluidHandler, 1000, null, false).getResult();
        if (StackUtil.isStackEqual(input, drainedItemSimulated)) {
            return false;
        }
        else if (input.func_190916_E() == 1) {
            FluidActionResult result = FluidUtil.tryEmptyContainer(input, fluidHandler, 1000, null, true);
            if (!result.isSuccess()) {
                return false;
            }
            ItemStack drainedItem = result.getResult();
            // A non-func_190926_b result is the emptied container, which replaces the slot;
            // otherwise the input is reduced by one with func_190918_g.
            if (!drainedItem.func_190926_b()) {
                inv.setStackInSlot(inputSlot, drainedItem);
            }
            else {
                input.func_190918_g(1);
            }
            return true;
        }
        return false;
    }

    /**
     * Variant that sends whatever the container leaves behind to outputInv through an item
     * transporter, and needs a transporter for that inventory. All room checks on the output are
     * simulated with addItem(..., false) before anything is drained, so a failed check leaves both
     * inventories untouched. With a stack of four filled cells, one is drained: the input drops to
     * three and the emptied cell goes to the output.
     */
    public static boolean drainContainers(IFluidHandler fluidHandler, IHasInventory inv, int inputSlot, IHasInventory outputInv) {
        ItemStack input = inv.getStackInSlot(inputSlot);
        IItemTransporter trans = TransporterManager.manager.getTransporter(outputInv, true);
        if (!input.func_190926_b() && trans != null) {
            ItemStack drainedItemSimulated = FluidUtil.tryEmptyContainer(input, fluidHandler, 1000, null, false).getResult();
            if (StackUtil.isStackEqual(input, drainedItemSimulated)) {
                return false;
            }
            // A simulated result of size 0 leaves nothing to store; otherwise an empty return from
            // the simulated addItem is treated as no room and the drain is refused.
            if (drainedItemSimulated.func_190916_E() != 0) {
                ItemStack added = trans.addItem(drainedItemSimulated, null, false);
                if (added.func_190926_b()) {
                    return false;
                }
            }
            // On the last item the item's getContainerItem result must also fit in the output
            // before draining goes ahead.
            if (input.func_190916_E() == 1) {
                ItemStack container = input.func_77973_b().getContainerItem(input);
                if (!container.func_190926_b()) {
                    ItemStack added = trans.addItem(container, null, false);
                    if (added.func_190926_b()) {
                        return false;
                    }
                }
            }
            FluidActionResult result = FluidUtil.tryEmptyContainer(input, fluidHandler, 1000, null, true);
            if (!result.isSuccess()) {
                return false;
            }
            ItemStack drainedItem = result.getResult();
            // Both branches take one item from the input; only a non-func_190926_b drained result
            // is added to the output for real.
            if (!drainedItem.func_190926_b()) {
                input.func_190918_g(1);
                trans.addItem(drainedItem, null, true);
            }
            else {
                input.func_190918_g(1);
            }
            return true;
        }
        return false;
    }

    /**
     * True when any tank of the item's fluid handler has positive capacity, accepts filling and is
     * not full: capacity 1000 holding 400 counts as room, and an item without a handler gives
     * false.
     */
    public static boolean hasRoomLeft(ItemStack stack) {
        IFluidHandler handler = FluidUtil.getFluidHandler(stack);
        if (handler != null) {
            for (IFluidTankProperties prop : handler.getTankProperties()) {
                FluidStack fluid = prop.getContents();
                int lvl = prop.getCapacity();
                if (lvl > 0 && prop.canFill() && (fluid == null || lvl > fluid.amount)) return true;
            }
        }
        return false;
    }

    /**
     * Null handler or null search gives false. A tank counts when it holds the same fluid and
     * allows draining that type; with requiredAmount it must also hold at least search.amount, so
     * a tank of 300 fails a search for 500.
     */
    public static boolean hasFluid(IFluidHandler handler, FluidStack search, boolean requiredAmount) {
        if (handler == null || search == null) return false;
        for (IFluidTankProperties entry : handler.getTankProperties()) {
            FluidStack tankEntry = entry.getContents();
            if (search.isFluidEqual(tankEntry) && entry.canDrainFluidType(tankEntry) && !(requiredAmount && tankEntry.amount < search.amount)) return true;
        }
        return false;
    }

    /**
     * Copies both the stack and the fluid and runs a simulated fill with drainFluid off, so
     * neither argument is changed; any non-func_190926_b result means the fill is possible.
     */
    public static boolean canFillContainer(ItemStack stack, FluidStack fluidToFill, boolean allowPartical) {
        return !fillContainer(stack.func_77946_l(), fluidToFill.copy(), false, allowPartical, false).func_190926_b();
    }

    /**
     * Fills a one-item copy of stack and returns a copy of the resulting container, or
     * ItemStack.field_190927_a when the fluid is null, the stack is func_190926_b, it has no fluid
     * handler, no tank takes the fluid type or the simulated fill fails. Without allowPartical the
     * whole amount must fit: 1000 units into a container that takes 250 fails, but with
     * allowPartical it succeeds. With drainFluid, the amount filled is taken from the caller's
     * fluidToFill, leaving 750 in that example.
     */
    public static ItemStack fillContainer(ItemStack stack, FluidStack fluidToFill, boolean doFill, boolean allowPartical, boolean drainFluid) {
        if (fluidToFill != null && !stack.func_190926_b()) {
            ItemStack filled = stack.func_77946_l();
            filled.func_190920_e(1);
            IFluidHandlerItem handler = FluidUtil.getFluidHandler(filled);
            if (handler != null && canFillFluidToHandler(handler, fluidToFill)) {
                int added = handler.fill(fluidToFill, false);
                if (added > 0 && (allowPartical || added >= fluidToFill.amount)) {
                    added = handler.fill(fluidToFill, doFill);
                    if (drainFluid) fluidToFill.amount -= added;
                    return handler.getContainer().func_77946_l();
                }
                else {
                    return ItemStack.field_190927_a;
                }
            }
            else {
                return ItemStack.field_190927_a;
            }
        }
        return ItemStack.field_190927_a;
    }

    /**
     * Same checks as the overload above, but it works on a copy of the fluid so the caller's
     * FluidStack is never changed. On success it returns the filled container together with a copy
     * of the fluid sized to the amount actually filled; every failure returns null instead of an
     * empty stack.
     */
    public static Tuple<ItemStack, FluidStack> fillContainer(ItemStack stack, FluidStack fluidToFill, boolean doFill, boolean allowPartical) {
        if (fluidToFill != null && !stack.func_190926_b()) {
            ItemStack filled = stack.func_77946_l();
            filled.func_190920_e(1);
            FluidStack fluidCopy = fluidToFill.copy();
            IFluidHandlerItem handler = FluidUtil.getFluidHandler(filled);
            if (handler != null && canFillFluidToHandler(handler, fluidCopy)) {
                int added = handler.fill(fluidCopy, false);
                if (added > 0 && (allowPartical || added >= fluidCopy.amount)) {
                    added = handler.fill(fluidCopy, doFill);
                    return new Tuple(handler.getContainer().func_77946_l(), copyWithSize(fluidCopy, added));
                }
                else {
                    return null;
                }
            }
            else {
                return null;
            }
        }
        return null;
    }

    /**
     * True as soon as any tank accepts the fluid type; a handler that reports no tanks gives
     * false.
     */
    public static boolean canFillFluidToHandler(IFluidHandler handler, FluidStack fluid) {
        for (IFluidTankProperties prop : handler.getTankProperties()) {
            if (prop.canFillFluidType(fluid)) return true;
        }
        return false;
    }

    /**
     * Returns the fluid capability for the given side, or null for a null tile or a side without
     * the capability.
     */
    public static IFluidHandler getFluidHandler(TileEntity tile, EnumFacing side) {
        if (tile != null && tile.hasCapability(CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY, side)) {
            return (IFluidHandler)tile.getCapability(CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY, side);
        }
        return null;
    }

    public static FluidStack copyFluid(FluidStack fluid) {
        return fluid == null ? null :fluid.copy();
    }


    /**
     * entry must be non-null; the copy is resized without changing the original.
     */
    public static FluidStack copyWithSize(FluidStack entry, int newAmount) {
        FluidStack fluid = entry.copy();
        fluid.amount = newAmount;
        return fluid;
    }

    /**
     * IFluidBlock is checked before BlockLiquid, so a block of both kinds gets the
     * FluidBlockWrapper; any other block gives null.
     */
    public static IFluidHandler getBlockHandler(IBlockState state, World world, BlockPos pos) {
        Block block = state.func_177230_c();
        if (block instanceof IFluidBlock) {
            return new FluidBlockWrapper((IFluidBlock) block, world, pos);
        }
        else if (block instanceof BlockLiquid) {
            return new BlockLiquidWrapper((BlockLiquid) block, world, pos);
        }
        return null;
    }

    /**
     * Copies each element into a new list of the same order; every element must be non-null.
     */
    public static List<FluidStack> copyFluids(List<FluidStack> fluids) {
        List<FluidStack> list = new ArrayList<>(fluids.size());
        for (FluidStack stack : fluids) {
            list.add(stack.copy());
        }
        return list;
    }
}
