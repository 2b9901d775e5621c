/*
 * Sells fluids as a trade output: each slot holds one or more FluidStacks, which are checked
 * against and drawn from an IFluidTradeProvider. Stock is the number of whole trades that every
 * listed fluid can cover.
 */
package ic2.core.block.personal.trades.fluids;

import ic2.api.classic.trading.providers.IFluidTradeProvider;
import ic2.api.classic.trading.providers.ITradeProvider;
import ic2.api.classic.trading.trades.IFluidTrade;
import ic2.api.classic.trading.trades.ISubTrade;
import ic2.api.classic.trading.trades.TradeType;
import ic2.core.block.personal.trades.BasicCustomTrade;
import ic2.core.block.personal.trades.fluids.sub.BasicCustomFluidSubTrade;
import ic2.core.util.misc.FluidHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.NonNullList;
import net.minecraftforge.fluids.FluidStack;

// sells fluid out of the fluid-o-mat's neighbouring personal tanks
public class BasicCustomFluidTrade extends BasicCustomTrade<FluidStack> implements IFluidTrade {

    public BasicCustomFluidTrade() {
        this(null);
    }

    public BasicCustomFluidTrade(UUID owner) {
        super(owner);
    }

    /**
     * Null and empty stacks are skipped and the rest are copied, so the stored outputs don't share
     * state with the caller's array.
     */
    public void addSlot(int slot, NonNullList<ItemStack> in, FluidStack[] out) {
        List<FluidStack> fluids = new ArrayList<>();
        for (FluidStack fluid : out) {
            if (fluid != null && fluid.amount > 0) {
                fluids.add(fluid.copy());
            }
        }
        this.addSlot(slot, in, fluids);
    }

    @Override
    public TradeType getType() {
        return TradeType.Fluid;
    }

    @Override
    protected ISubTrade createSubTrade() {
        return new BasicCustomFluidSubTrade(this);
    }

    @Override
    protected boolean isProvider(ITradeProvider prov) {
        return prov instanceof IFluidTradeProvider;
    }

    @Override
    protected int getStock(List<FluidStack> outputs, ITradeProvider prov, int max) {
        for (FluidStack fluid : outputs) {
            // Each fluid is checked by a simulated draw of its amount × the current max, and max
            // shrinks to the whole trades that fluid covers. For example, 1000 mB per trade, max 5
            // and 3500 mB found gives 3. Later fluids are asked only for the reduced max, and a
            // null answer drops the result to 0.
            FluidStack got = ((IFluidTradeProvider) prov).getNearbyFluidStack(FluidHelper.copyWithSize(fluid, (int) Math.min(Integer.MAX_VALUE, (long) fluid.amount * max)), true);
            max = got == null ? 0 : Math.min(max, got.amount / fluid.amount);
        }
        return max;
    }

    @Override
    protected List<FluidStack> takeStock(List<FluidStack> outputs, ITradeProvider prov, int times, boolean creative) {
        List<FluidStack> result = new ArrayList<>();
        // one stack of each output a trade, as each fills a container of its own
        for (int i = 0; i < times; i++) {
            for (FluidStack fluid : outputs) {
                // Creative rules copy the output instead of drawing it. A null draw is skipped, so
                // the result can hold fewer stacks than times × outputs.
                FluidStack got = creative ? fluid.copy() : ((IFluidTradeProvider) prov).getNearbyFluidStack(fluid.copy(), false);
                if (got != null) {
                    result.add(got);
                }
            }
        }
        return result;
    }

    @Override
    protected NBTTagCompound saveOutput(FluidStack output) {
        return output.writeToNBT(new NBTTagCompound());
    }

    @Override
    protected FluidStack loadOutput(NBTTagCompound nbt) {
        // Returns null for data it can't read, which makes readFromNBT in the base class throw.
        return FluidStack.loadFluidStackFromNBT(nbt);
    }

    @Override
    protected BasicCustomTrade<FluidStack> create(UUID owner) {
        return new BasicCustomFluidTrade(owner);
    }
}
