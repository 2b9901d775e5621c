/*
 * Collects per-slot drafts of item trades from a sixteen-slot inventory layout: slots 0 to 7 are
 * the required inputs and slots 8 to 15 the outputs. setItems saves or erases a draft, and
 * pushToSlots restores one into the inventory. createTrade builds a BasicCustomItemTrade from
 * every key in slots, each with its ItemTradeRules. The nested rules class is also used by the
 * energy and fluid builders and round-trips through NBT via save and load.
 */
package ic2.core.block.personal.base.trades.builder;

import ic2.api.classic.trading.trades.IItemTrade;
import ic2.core.block.personal.base.misc.PersonalInventory;
import ic2.core.block.personal.trades.items.BasicCustomItemTrade;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.NonNullList;

public class ItemTradeFabricator {

    /**
     * Per-slot trade options. All flags start false, with moneyNeeded 1, waitingTime 20 and
     * limitPerPlayer 1.
     */
    public static class ItemTradeRules {

        public boolean creative, money, waitingAfterBuy, tradeLimit, ignoreNBT, useOreDictionary;
        public int moneyNeeded = 1, waitingTime = 20, limitPerPlayer = 1;

        /**
         * Each key here must match the key used for the same field in load, since values are read
         * back only by those exact strings.
         */
        public NBTTagCompound save() {
            NBTTagCompound nbt = new NBTTagCompound();
            nbt.func_74757_a("creative", this.creative);
            nbt.func_74757_a("money", this.money);
            nbt.func_74757_a("waiting", this.waitingAfterBuy);
            nbt.func_74757_a("Trade", this.tradeLimit);
            nbt.func_74757_a("IgnoreNBT", this.ignoreNBT);
            nbt.func_74757_a("UseOreDict", this.useOreDictionary);
            nbt.func_74768_a("Needs", this.moneyNeeded);
            nbt.func_74768_a("Time", this.waitingTime);
            nbt.func_74768_a("Limit", this.limitPerPlayer);
            return nbt;
        }

        /**
         * Every field is overwritten, including the three ints. Data lacking a key therefore
         * leaves the field with whatever func_74762_e or func_74767_n gives for that key, not the
         * initializer value.
         */
        public void load(NBTTagCompound nbt) {
            this.creative = nbt.func_74767_n("creative");
            this.money = nbt.func_74767_n("money");
            this.waitingAfterBuy = nbt.func_74767_n("waiting");
            this.tradeLimit = nbt.func_74767_n("Trade");
            this.ignoreNBT = nbt.func_74767_n("IgnoreNBT");
            this.useOreDictionary = nbt.func_74767_n("UseOreDict");
            this.moneyNeeded = nbt.func_74762_e("Needs");
            this.waitingTime = nbt.func_74762_e("Time");
            this.limitPerPlayer = nbt.func_74762_e("Limit");
        }
    }
    
    Map<Integer, NonNullList<ItemStack>> inputs = new HashMap();
    Map<Integer, NonNullList<ItemStack>> outputs = new HashMap();
    Map<Integer, ItemTradeRules> rules = new HashMap();
    Set<Integer> slots = new HashSet();

    /**
     * Input slot i pairs with output slot i + 8. The draft is kept when func_190926_b is false for
     * any of the sixteen stacks; if all sixteen pass it, the slot's draft and key are deleted.
     * Example: only slot 12 filled keeps the trade, with that stack at output index 4.
     */
    public void setItems(PersonalInventory inv, int slot) {
        NonNullList<ItemStack> input = NonNullList.func_191197_a(8, ItemStack.field_190927_a);
        NonNullList<ItemStack> output = NonNullList.func_191197_a(8, ItemStack.field_190927_a);
        boolean hasAnything = false;
        for(int i = 0; i < 8; ++i) {
            input.set(i, inv.getStackInSlot(i).func_77946_l());
            output.set(i, inv.getStackInSlot(i + 8).func_77946_l());
            if (!hasAnything) {
                hasAnything = !input.get(i).func_190926_b() || !output.get(i).func_190926_b();
            }
        }
        if (hasAnything) {
            this.inputs.put(slot, input);
            this.outputs.put(slot, output);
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
     * Writes all sixteen slots, so stacks left over from another draft are replaced. A missing or
     * wrong-sized list becomes eight field_190927_a entries.
     */
    public void pushToSlots(int slot, PersonalInventory inv) {
        NonNullList<ItemStack> in = this.inputs.get(slot);
        NonNullList<ItemStack> out = this.outputs.get(slot);
        if (in == null || in.size() != 8) {
            in = NonNullList.func_191197_a(8, ItemStack.field_190927_a);
        }
        if (out == null || out.size() != 8) {
            out = NonNullList.func_191197_a(8, ItemStack.field_190927_a);
        }
        for(int i = 0; i < 8; ++i) {
            inv.setStackInSlot(i, in.get(i).func_77946_l());
            inv.setStackInSlot(8 + i, out.get(i).func_77946_l());
        }
    }

    /**
     * Does not touch slots and skips the empty check. A draft saved here reaches createTrade only
     * if the key was already added by the other setItems.
     */
    public void setItems(int slot, PersonalInventory inv, boolean copyInput, boolean copyOutput) {
        NonNullList<ItemStack> input = NonNullList.func_191197_a(8, ItemStack.field_190927_a);
        NonNullList<ItemStack> output = NonNullList.func_191197_a(8, ItemStack.field_190927_a);
        for(int i = 0; i < 8; ++i) {
            if (copyInput) {
                input.set(i, inv.getStackInSlot(i).func_77946_l());
            }
            if (copyOutput) {
                output.set(i, inv.getStackInSlot(i + 8).func_77946_l());
            }
        }
        this.inputs.put(slot, input);
        this.outputs.put(slot, output);
    }

    /**
     * Only the inputs entry is cleared; outputs, rules and the key in slots remain.
     */
    public void removeInput(int slot) {
        this.inputs.remove(slot);
    }
    
    public void clear() {
        this.inputs.clear();
        this.outputs.clear();
        this.rules.clear();
        this.slots.clear();
    }
    
    /**
     * Iterates slots in HashSet order, and getRules inserts default rules for any slot whose rules
     * were never edited. createSubTrades runs last, after all slots and rules are registered.
     */
    public IItemTrade createTrade(UUID owner) {
        BasicCustomItemTrade custom = new BasicCustomItemTrade(owner);
        for(Integer slot : this.slots) {
            custom.addSlot(slot, inputs.get(slot), outputs.get(slot));
            custom.addRules(slot, getRules(slot));
        }
        custom.createSubTrades();
        return custom;
    }
    
    /**
     * Uses the same lazy creation as the other builders. The returned object is the stored one, so
     * edits on it persist.
     */
    public ItemTradeRules getRules(int slot) {
        ItemTradeRules newRules = this.rules.get(slot);
        if (newRules == null) {
            newRules = new ItemTradeRules();
            this.rules.put(slot, newRules);
        }
        return newRules;
    }
}
