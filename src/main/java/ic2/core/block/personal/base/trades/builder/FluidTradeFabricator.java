/*
 * Keeps per-slot drafts of fluid trades, each pairing eight input item stacks from a
 * PersonalInventory with eight fluid outputs from a FluidInventory. setItems stores or erases a
 * draft, and pushToSlots loads one back into both inventories. createTrade builds a
 * BasicCustomFluidTrade from every key in slots. The slot number is the shared key across inputs,
 * outputs, rules and slots. Rules are created on the first getRules call and removed only by
 * clear.
 */
package ic2.core.block.personal.base.trades.builder;

import ic2.api.classic.trading.trades.IFluidTrade;
import ic2.core.block.personal.base.misc.PersonalInventory;
import ic2.core.block.personal.trades.fluids.BasicCustomFluidTrade;
import ic2.core.util.misc.FluidHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraftforge.fluids.FluidStack;

public class FluidTradeFabricator {
    
    Map<Integer, NonNullList<ItemStack>> inputs = new HashMap();
    /**
     * Each stored array has length eight. A null entry means that output slot has no fluid.
     */
    Map<Integer, FluidStack[]> outputs = new HashMap();
    Map<Integer, ItemTradeFabricator.ItemTradeRules> rules = new HashMap();
    Set<Integer> slots = new HashSet();

    /**
     * Absent or wrong-sized data is replaced by empty defaults, so all eight item slots and all
     * eight fluid slots are overwritten. This clears leftovers from a previously loaded trade.
     * Fluids go through setFluid, which also refreshes the display icons.
     */
    public void pushToSlots(int slot, PersonalInventory item, FluidInventory fluid) {
        NonNullList<ItemStack> in = this.inputs.get(slot);
        FluidStack[] out = this.outputs.get(slot);
        if (in == null || in.size() != 8) {
            in = NonNullList.func_191197_a(8, ItemStack.field_190927_a);
        }
        if (out == null || out.length != 8) {
            out = new FluidStack[8];
        }
        for(int i = 0; i < 8; ++i) {
            item.setStackInSlot(i, in.get(i).func_77946_l());
            fluid.setFluid(i, FluidHelper.copyFluid(out[i]));
        }
    }
    
    /**
     * A draft is kept when func_190926_b is false for any input stack or when any output fluid is
     * non-null. A slot with neither removes the draft from inputs, outputs and slots. Example: one
     * fluid in output slot 5 and no items still keeps the trade.
     */
    public void setItems(PersonalInventory in, FluidInventory out, int slot) {
        NonNullList<ItemStack> item = NonNullList.func_191197_a(8, ItemStack.field_190927_a);
        FluidStack[] fluid = new FluidStack[8];
        boolean hasAnything = false;
        for(int i = 0; i < 8; ++i) {
            item.set(i, in.getStackInSlot(i).func_77946_l());
            fluid[i] = FluidHelper.copyFluid(out.getFluid(i));
            if (!hasAnything) {
                hasAnything = !item.get(i).func_190926_b() || fluid[i] != null;
            }
        }
        if (hasAnything) {
            this.inputs.put(slot, item);
            this.outputs.put(slot, fluid);
            this.slots.add(slot);
        } else {
            this.inputs.remove(slot);
            this.outputs.remove(slot);
            this.slots.remove(slot);
        }
    }
    
    public boolean hasKey(int slot) {
        return this.slots.contains(slot);
    }

    /**
     * Stores the draft without adding the key to slots and without the empty check. Any half that
     * is not copied stays as field_190927_a entries or null fluids.
     */
    public void setItems(int slot, PersonalInventory in, FluidInventory out, boolean copyInput, boolean copyOutput) {
        NonNullList<ItemStack> input = NonNullList.func_191197_a(8, ItemStack.field_190927_a);
        FluidStack[] output = new FluidStack[8];
        for(int i = 0; i < 8; ++i) {
            if (copyInput) {
                input.set(i, in.getStackInSlot(i).func_77946_l());
            }
            if (copyOutput) {
                output[i] = FluidHelper.copyFluid(out.getFluid(i));
            }
        }
        this.inputs.put(slot, input);
        this.outputs.put(slot, output);
    }
    
    /**
     * Only keys in slots are built, in HashSet order. createSubTrades comes last, once every slot
     * and its rules have been added.
     */
    public IFluidTrade createTrade(UUID owner) {
        BasicCustomFluidTrade custom = new BasicCustomFluidTrade(owner);
        for(Integer slot : this.slots) {
            custom.addSlot(slot, inputs.get(slot), outputs.get(slot));
            custom.addRules(slot, getRules(slot));
        }
        custom.createSubTrades();
        return custom;
    }
    
    public void clear() {
        this.inputs.clear();
        this.outputs.clear();
        this.rules.clear();
        this.slots.clear();
    }
    
    public ItemTradeFabricator.ItemTradeRules getRules(int slot) {
        ItemTradeFabricator.ItemTradeRules newRules = this.rules.get(slot);
        if (newRules == null) {
            newRules = new ItemTradeFabricator.ItemTradeRules();
            this.rules.put(slot, newRules);
        }
        return newRules;
    }

    /**
     * Only the inputs entry goes. The outputs entry, the rules entry and the key in slots remain,
     * so createTrade still visits this key if it is in slots.
     */
    public void removeInput(int slot) {
        this.inputs.remove(slot);
    }
}
