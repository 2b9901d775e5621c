/*
 * Caches charge, capacity, tier and provider flag for the nine slots of a
 * TileEntityBatteryStation, so charging, offering and drawing need not reread each stack.
 * updateSlot and updateAll refresh the cache, and charge and draw adjust it by what
 * ElectricItem.manager reports. The station's sendingMode picks whether offers and draws use the
 * one slot in offerState or all filled slots with the combined tier from makeMaxTier. Only
 * offerState goes over the network.
 */
package ic2.core.block.wiring.misc;

import com.google.common.math.DoubleMath;

import ic2.api.classic.network.INetworkFieldData;
import ic2.api.classic.network.adv.IInputBuffer;
import ic2.api.classic.network.adv.IOutputBuffer;
import ic2.api.energy.EnergyNet;
import ic2.api.item.ElectricItem;
import ic2.api.item.IElectricItem;
import ic2.core.block.wiring.tile.TileEntityBatteryStation;
import ic2.core.util.helpers.FilteredList;
import ic2.core.util.math.IntCounter;

import java.math.RoundingMode;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.item.ItemStack;

public class SlotInformation implements INetworkFieldData {

    /**
     * Indexes 0 to 8 of slots holding a stack. Sums and loops below visit only these, and
     * setFirstSlot sorts them ascending in place.
     */
    Set<Integer> filledSlots = new FilteredList<>();
    int[] energy = new int[9];
    int[] maxEnergy = new int[9];
    byte[] tier = new byte[9];
    byte[] provider =  new byte[9];
    int offerState = 0;
    /**
     * Cached combined tier. -1 marks it stale so makeMaxTier recomputes, and updateSlot resets it
     * on every slot change.
     */
    byte maxTier = -1;
    final TileEntityBatteryStation station;

    public SlotInformation(TileEntityBatteryStation battery) {
        station = battery;
    }

    public List<Integer> asList() {
        return (List<Integer>)filledSlots;
    }

    /**
     * Fresh arrays drop all old values first, and the offer slot and combined tier are chosen only
     * after all nine slots are reread.
     */
    public void updateAll() {
        energy = new int[9];
        maxEnergy = new int[9];
        tier = new byte[9];
        provider = new byte[9];
        maxTier = -1;

        for (int i=0;i<9;i++) {
            updateSlot(i);
        }
        setFirstSlot();
        makeMaxTier();
    }
    
    public void updateSlot(int slot) {
        ItemStack stack = this.station.getStackInSlot(slot);
        if (stack.func_190926_b()) {
            energy[slot] = 0;
            maxEnergy[slot] = 0;
            tier[slot] = 0;
            provider[slot] = 0;
            filledSlots.remove(slot);
        } else {
            energy[slot] = (int)ElectricItem.manager.getCharge(stack);
            maxEnergy[slot] = (int)ElectricItem.manager.getMaxCharge(stack);
            tier[slot] = getTier(ElectricItem.manager.getTier(stack));
            provider[slot] = (byte) ((stack.func_77973_b() instanceof IElectricItem) ? (((IElectricItem)stack.func_77973_b()).canProvideEnergy(stack) ? 1 : 0) : 0);
            filledSlots.add(slot);
        }
        maxTier = -1;
    }
    
    public int getSlotCount() {
        return filledSlots.size();
    }
    
    public int getMaxCharge() {
        int max = 0;
        for (Integer slot : filledSlots) {
            max += maxEnergy[slot];
        }
        return max;
    }
    
    public int getCharge() {
        int charge = 0;
        for (Integer slot : filledSlots) {
            charge += energy[slot];
        }
        return charge;
    }
    
    public int getProviderCharge() {
        return (int) EnergyNet.instance.getPowerFromTier(makeMaxTier());
    }
    
    private byte getTier(int tier) {
        if (tier > 13) return 13;
        return (byte) tier;
    }
    
    /**
     * Gives input to filled slots one at a time and stops once less than 1 remains, returning the
     * leftover; an empty station returns input unchanged. Example: of 100, a first slot taking 30
     * and a second taking 70 leave 0.
     */
    public double charge(double input) {
        if (filledSlots.isEmpty())
            return input;
        for (Integer slot : filledSlots) {
            input -= charge(slot, input);
            if (input < 1)
                break;
        }
        return input;
    }

    public double charge(int slot, double input) {
        double used = 0;
        if (filledSlots.contains(slot)) {
            int charged = (int) ElectricItem.manager.charge(this.station.getStackInSlot(slot), input, tier[slot], false, false);
            used += charged;
            energy[slot] += charged;
        }
        return used;
    }
    
    public void draw(double amount) {
        switch(this.station.sendingMode) {
            case 0: draw(offerState, amount); break;
            case 1: drawAll(amount); break;
            case 2: draw(offerState, amount); break;
        }
    }
    
    /**
     * Each slot gives the least of what is still wanted, its cached energy and its tier's power:
     * 100 wanted from a slot with 40 stored at a tier giving 32 takes 32, leaving 68 for the next.
     */
    public void drawAll(double amount) {
        for (Integer slot : filledSlots) {
            double taken = Math.min(amount, Math.min(energy[slot], EnergyNet.instance.getPowerFromTier(tier[slot])));
            draw(slot, taken);
            amount -= taken;
        }
    }

    public void draw(int slot, double amount) {
        if (filledSlots.contains(slot)) {
            // The amount is rounded up to a whole unit, and the cache drops by what discharge
            // reports rather than by the amount asked.
            energy[slot] -= ElectricItem.manager.discharge(this.station.getStackInSlot(slot), DoubleMath.roundToInt(amount, RoundingMode.UP), tier[slot], true, true, false);
        }
    }
    
    public int getTier() {
        switch (this.station.sendingMode) {
            case 0: return tier[offerState];
            case 1: return makeMaxTier();
            case 2: return tier[offerState];
            default: return 0;
        }
    }
    
    /**
     * Starts from the highest tier and adds each present tier's item count divided by 4 to the
     * power (highest + 1 - tier), then truncates. Two tier-2 items and one tier-1 item give 2 +
     * 2/4 + 1/16 = 2.56, so 2. Four tier-2 items give 2 + 4/4 = 3, one tier higher. No filled
     * slots give 0.
     */
    public int makeMaxTier() {
        if (maxTier != -1) return maxTier;
        Map<Integer, IntCounter> map = new LinkedHashMap<>();
        int highestTier = 0;
        for (Integer slot : filledSlots) {
            int currentTier = tier[slot];
            IntCounter counter = map.get(currentTier);
            if (counter == null) {
                counter = new IntCounter(0);
                map.put(currentTier, counter);
            }
            counter.increase();
            if (currentTier > highestTier) highestTier = currentTier;
        }
        double endTier = highestTier;
        
        for (Map.Entry<Integer, IntCounter> entry : map.entrySet()) {
            IntCounter counter = entry.getValue();
            endTier += (counter.getValue() / Math.pow(4, highestTier+1-entry.getKey()));
        }
        
        maxTier = (byte)endTier;
        return maxTier;
    }
    
    public double getOffer() {
        switch (this.station.sendingMode) {
            case 0: return Math.min(energy[offerState], EnergyNet.instance.getPowerFromTier(tier[offerState]));
            case 1: return Math.min(this.station.storedEnergy, EnergyNet.instance.getPowerFromTier(makeMaxTier()));
            // An offer under 1 means this slot is drained, so setFirstSlot picks a new offerState
            // for later calls; this call still returns the small value.
            case 2:
                double result = Math.min(energy[offerState], EnergyNet.instance.getPowerFromTier(tier[offerState]));
                if (result < 1) {
                    setFirstSlot();
                }
                return result;
            default: return 0;
        }
    }
    
    /**
     * Sorting through asList reorders filledSlots itself, so the lowest filled slot that can
     * provide and has energy wins. With none, offerState falls back to slot 0 even if it is empty.
     */
    public void setFirstSlot() {
        Collections.sort(asList());
        for (Integer slot : filledSlots) {
            if (provider[slot] == 1 && energy[slot] > 0) {
                offerState = slot.byteValue();
                return;
            }
        }
        offerState = 0;
    }
    
    /**
     * Steps offerState forward with wraparound, slot 8 to 0, until it lands on a filled provider
     * slot with energy. After nine more steps without a match, it stops wherever it is.
     */
    public void updateDrawSlot() {
        if (filledSlots.isEmpty()) return;
        offerState = (byte) (++offerState % 9);
        int run = 0;
        while (!filledSlots.contains(offerState) || 
                provider[offerState] != 1 ||
                energy[offerState] <= 0) {
            if (run++ >= 9) return;
            offerState = (byte) ((offerState + 1) % 9);
        }
    }

    @Override
    public void read(IInputBuffer buffer) {
        offerState = buffer.readByte();
    }

    @Override
    public void write(IOutputBuffer buffer) {
        try {
            buffer.writeByte((byte)offerState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Counts provider slots by the power of their tier, keyed by power rather than tier, in the
     * order each value is first met.
     */
    public Map<Integer, IntCounter> getSlotInfo() {
        Map<Integer, IntCounter> map = new LinkedHashMap<>();
        for (Integer slot : filledSlots) {
            if (provider[slot] == 1) {
                int currentTier = (int)EnergyNet.instance.getPowerFromTier(tier[slot]);
                IntCounter counter = map.get(currentTier);
                if (counter == null) {
                    counter = new IntCounter(0);
                    map.put(currentTier, counter);
                }
                counter.increase();
            }
        }
        return map;
    }
}
