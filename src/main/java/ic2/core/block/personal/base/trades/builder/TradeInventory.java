/*
 * Presents the first eight slots of a personal inventory as an ITradeInventory. Counting and
 * removing matching items scan only those slots, while adding goes through an IItemTransporter
 * obtained for the whole inventory. removeItems gathers what it takes into a list that combine
 * merges by stack equality and stack limit.
 */
package ic2.core.block.personal.base.trades.builder;

import ic2.api.classic.trading.ITradeInventory;
import ic2.api.recipe.IRecipeInput;
import ic2.core.block.personal.base.misc.IPersonalInventory;
import ic2.core.inventory.transport.IItemTransporter;
import ic2.core.inventory.transport.TransporterManager;
import ic2.core.util.misc.StackUtil;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;

public class TradeInventory implements ITradeInventory {

    IPersonalInventory inv;

    public TradeInventory(IPersonalInventory pers) {
        this.inv = pers;
    }

    @Override
    public int getSlotCount() {
        return 8;
    }

    @Override
    public ItemStack getItemStack(int slot) {
        return this.inv.getStackInSlot(slot);
    }

    /**
     * Sums the sizes of every matching stack among slots 0 to 7, skipping stacks that pass
     * func_190926_b. The amount carried by type itself is not used.
     */
    @Override
    public int getItemCount(IRecipeInput type) {
        ItemStack stack;
        int count = 0;
        for(int i = 0; i < 8; ++i) {
            stack = this.inv.getStackInSlot(i);
            if (stack.func_190926_b()) {
                continue;
            }
            if (type.matches(stack)) {
                count += stack.func_190916_E();
            }
        }
        return count;
    }

    @Override
    public void addItem(ItemStack stack) {
        // Nothing is added when TransporterManager returns no transporter for the inventory.
        IItemTransporter trans = TransporterManager.manager.getTransporter(this.inv, true);
        if (trans == null) {
            return;
        }
        trans.addItem(stack, null, true);
    }

    /**
     * Visits matching slots in order 0 to 7, asks func_77979_a for the still-missing amount -
     * used, and counts the size of what it returns. The loop stops once used reaches amount.
     * Example: amount 10 with a first match yielding 6 leaves 4 to request from the next match.
     * With too few matches, a list worth less than amount comes back.
     */
    @Override
    public List<ItemStack> removeItems(IRecipeInput type, int amount) {
        List<ItemStack> list = new ArrayList();
        ItemStack stack;
        int used = 0;
        for(int i = 0; i < 8; ++i) {
            stack = this.inv.getStackInSlot(i);
            if (stack == null) {
                continue;
            }
            if (type.matches(stack)) {
                ItemStack copy = stack.func_77979_a(amount - used);
                used += copy.func_190916_E();
                combine(list, copy);
                if (used >= amount) {
                    return list;
                }
            }
        }
        return list;
    }

    /**
     * Tops up existing equal stacks in the list to their func_77976_d limit before appending any
     * remainder as a new entry. Example: the list holds 60 with a limit of 64 and toAdd has 10, so
     * 4 move over and 6 are appended.
     */
    public void combine(List<ItemStack> list, ItemStack toAdd) {
        ItemStack got;
        for(int i = 0; i < list.size(); ++i) {
            got = list.get(i);
            if (StackUtil.isStackEqual(got, toAdd, false, false)) {
                int adding = Math.min(got.func_77976_d() - got.func_190916_E(), toAdd.func_190916_E());
                if (adding > 0) {
                    toAdd.func_190918_g(adding);
                    got.func_190917_f(adding);
                    if (toAdd.func_190926_b()) {
                        return;
                    }
                }
            }
        }
        if (!toAdd.func_190926_b()) {
            list.add(toAdd);
        }
    }
}
