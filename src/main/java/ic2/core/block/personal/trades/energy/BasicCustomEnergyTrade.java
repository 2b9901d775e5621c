/*
 * Sells EU as a trade output: each slot's output is a list of EU amounts, summed into one total
 * per trade. The stock check and the withdrawal go through an IEnergyTradeProvider, first as a
 * simulated draw and then as a real one.
 */
package ic2.core.block.personal.trades.energy;

import ic2.api.classic.trading.providers.IEnergyTradeProvider;
import ic2.api.classic.trading.providers.ITradeProvider;
import ic2.api.classic.trading.trades.ISubTrade;
import ic2.api.classic.trading.trades.TradeType;
import ic2.core.block.personal.trades.BasicCustomTrade;
import ic2.core.block.personal.trades.energy.sub.BasicCustomEnergySubTrade;
import ic2.core.util.math.IntCounter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.NonNullList;

// sells EU out of the energy-o-mat's neighbouring personal energy storages
public class BasicCustomEnergyTrade extends BasicCustomTrade<Integer> {

    public BasicCustomEnergyTrade() {
        this(null);
    }

    public BasicCustomEnergyTrade(UUID owner) {
        super(owner);
    }

    public void addSlot(int slot, NonNullList<ItemStack> in, IntCounter energy) {
        // A counter at zero or below gives no outputs, which makes getStockCount report 0 for that
        // slot.
        this.addSlot(slot, in, energy.getValue() > 0 ? Collections.singletonList(energy.getValue()) : new ArrayList<>());
    }

    @Override
    public TradeType getType() {
        return TradeType.Energy;
    }

    @Override
    protected ISubTrade createSubTrade() {
        return new BasicCustomEnergySubTrade(this);
    }

    @Override
    protected boolean isProvider(ITradeProvider prov) {
        return prov instanceof IEnergyTradeProvider;
    }

    private int total(List<Integer> outputs) {
        int total = 0;
        for (int energy : outputs) {
            total += energy;
        }
        return total;
    }

    @Override
    protected int getStock(List<Integer> outputs, ITradeProvider prov, int max) {
        int total = this.total(outputs);
        // Simulates drawing total × max, clamped to Integer.MAX_VALUE, and counts the whole trades
        // it covers. With 500 EU per trade, max 10 and 3200 available, stock is 6.
        return total <= 0 ? 0 : ((IEnergyTradeProvider) prov).getNearbyEnergy((int) Math.min(Integer.MAX_VALUE, (long) total * max), true) / total;
    }

    @Override
    protected List<Integer> takeStock(List<Integer> outputs, ITradeProvider prov, int times, boolean creative) {
        int total = this.total(outputs) * times;
        // Returns a single amount covering all trades. The real draw is made without simulation,
        // and creative rules skip the provider and return the full total.
        return Collections.singletonList(creative ? total : ((IEnergyTradeProvider) prov).getNearbyEnergy(total, false));
    }

    @Override
    protected NBTTagCompound saveOutput(Integer output) {
        NBTTagCompound nbt = new NBTTagCompound();
        nbt.func_74768_a("Energy", output);
        return nbt;
    }

    @Override
    protected Integer loadOutput(NBTTagCompound nbt) {
        return nbt.func_74762_e("Energy");
    }

    @Override
    protected BasicCustomTrade<Integer> create(UUID owner) {
        return new BasicCustomEnergyTrade(owner);
    }
}
