/*
 * Builds per-slot drafts of energy trades. setItems records the eight input slots of a personal
 * inventory together with an energy amount under a trade slot key. pushToSlots writes a stored
 * draft back into the inventory and the energy counter, and createTrade turns every key in slots
 * into a BasicCustomEnergyTrade. All four collections share the slot number as key. The slots set
 * decides which drafts reach the trade, while rules entries are made on demand by getRules and
 * removed only by clear.
 */
package ic2.core.block.personal.base.trades.builder;

import ic2.api.classic.trading.trades.ITrade;
import ic2.core.block.personal.base.misc.IPersonalInventory;
import ic2.core.block.personal.base.misc.PersonalInventory;
import ic2.core.block.personal.trades.energy.BasicCustomEnergyTrade;
import ic2.core.util.math.IntCounter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class EnergyTradeFabricator {

    Map<Integer, NonNullList<ItemStack>> inputs = new HashMap();
    Map<Integer, IntCounter> outputs = new HashMap();
    Map<Integer, ItemTradeFabricator.ItemTradeRules> rules = new HashMap();
    /**
     * Only keys in this set are reported by hasKey and built by createTrade. Rules entries for a
     * key stay behind after the key leaves this set.
     */
    Set<Integer> slots = new HashSet();

    public boolean hasKey(int slot) {
        return this.slots.contains(slot);
    }

    public void removeInput(int slot) {
        this.inputs.remove(slot);
    }

    /**
     * Never returns null. A missing entry is created with ItemTradeRules defaults and stored, so
     * later edits to the returned object are kept for createTrade.
     */
    public ItemTradeFabricator.ItemTradeRules getRules(int slot) {
        ItemTradeFabricator.ItemTradeRules newRules = this.rules.get(slot);
        if (newRules == null) {
            newRules = new ItemTradeFabricator.ItemTradeRules();
            this.rules.put(slot, newRules);
        }
        return newRules;
    }

    public void clear() {
        this.inputs.clear();
        this.outputs.clear();
        this.rules.clear();
        this.slots.clear();
    }

    /**
     * The draft is stored only when energy is above zero or when func_190926_b is false for at
     * least one of the eight stacks. Otherwise the slot is erased from inputs, outputs and slots,
     * so an empty editor deletes the trade. Example: energy 0 with all eight stacks passing
     * func_190926_b removes that slot.
     */
    public void setItems(IPersonalInventory inv, IntCounter energy, int slot) {
        NonNullList<ItemStack> input = NonNullList.func_191197_a(8, ItemStack.field_190927_a);;
        boolean hasAnything = energy.getValue() > 0;
        for(int i = 0; i < 8; ++i) {
            input.set(i, inv.getStackInSlot(i).func_77946_l());
            if (!hasAnything) {
                hasAnything = !input.get(i).func_190926_b();
            }
        }
        if (hasAnything) {
            this.inputs.put(slot, input);
            // A new IntCounter holds the int amount, so later changes to the caller's energy
            // counter do not alter the stored draft.
            this.outputs.put(slot, new IntCounter(energy.getValue()));
            this.slots.add(slot);
        } else {
            this.inputs.remove(slot);
            this.outputs.remove(slot);
            this.slots.remove(slot);
        }
    }

    /**
     * A missing or wrong-sized input list falls back to eight field_190927_a entries, and a
     * missing output falls back to a default IntCounter. Loading an unknown slot therefore fills
     * the editor with those defaults instead of failing.
     */
    public void pushToSlots(int slot, IntCounter energy, PersonalInventory inv) {
        NonNullList<ItemStack> in = this.inputs.get(slot);
        IntCounter out = this.outputs.get(slot);
        if (in == null || in.size() != 8) {
            in = NonNullList.func_191197_a(8, ItemStack.field_190927_a);
        }
        if (out == null) {
            out = new IntCounter();
        }
        for(int i = 0; i < 8; ++i) {
            inv.setStackInSlot(i, in.get(i).func_77946_l());
        }
        energy.setValue(out.getValue());
    }

    /**
     * Unlike the other setItems, this one neither adds the key to slots nor runs the empty check.
     * Any part that is not copied stays as field_190927_a entries or a default IntCounter.
     * Example: copyInput false with copyOutput true keeps only the energy value.
     */
    public void setItems(int slot, IntCounter energy, PersonalInventory inv, boolean copyInput, boolean copyOutput) {
        NonNullList<ItemStack> input = NonNullList.func_191197_a(8, ItemStack.field_190927_a);
        IntCounter output = new IntCounter();
        if (copyOutput) {
            output.setValue(energy.getValue());
        }
        for(int i = 0; i < 8; ++i) {
            if (copyInput) {
                input.set(i, inv.getStackInSlot(i).func_77946_l());
            }
        }
        this.inputs.put(slot, input);
        this.outputs.put(slot, output);
    }

    /**
     * Slots are visited in HashSet order, not sorted by number. createSubTrades runs once, after
     * every slot and its rules have been added.
     */
    public ITrade createTrade(UUID owner) {
        BasicCustomEnergyTrade trade = new BasicCustomEnergyTrade(owner);
        for(Integer slot : this.slots) {
            trade.addSlot(slot, inputs.get(slot), outputs.get(slot));
            trade.addRules(slot, getRules(slot));
        }
        trade.createSubTrades();
        return trade;
    }
}
