/*
 * Implements owner-defined trades in which a buyer pays items or coins and receives outputs drawn
 * from a trade provider's stock. Each sub trade is identified by its position in subTrades, and
 * that index is the key into inputs, outputs, rules, tradesDone and lastTrades; every change to
 * the list must renumber the maps with it, as deleteSubTrade does. Subclasses supply the stock
 * check, the withdrawal, the NBT form and the sub-trade object for their output type. A trade call
 * checks the rules and the delay, works out how many times the buyer can pay, caps that by stock,
 * then takes payment, withdraws stock and records the per-player count and time.
 */
package ic2.core.block.personal.trades;

import ic2.api.classic.item.ICoinItem;
import ic2.api.classic.trading.ITradeInventory;
import ic2.api.classic.trading.providers.ITradeProvider;
import ic2.api.classic.trading.trades.IModifyableTrade;
import ic2.api.classic.trading.trades.ISubTrade;
import ic2.core.block.personal.base.trades.builder.ItemTradeFabricator.ItemTradeRules;
import ic2.core.block.personal.base.trades.builder.TradeNeededComparer;
import ic2.core.util.math.IntCounter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.NonNullList;

// The energy and fluid trades, as BasicCustomItemTrade: items or coins paid per sub trade, with its
// rules; what is sold (T) comes from the provider's stock
public abstract class BasicCustomTrade<T> implements IModifyableTrade<T> {

    protected UUID owner;
    public Map<Integer, List<ItemStack>> inputs = new HashMap<>();
    public Map<Integer, List<T>> outputs = new HashMap<>();
    public Map<Integer, ItemTradeRules> rules = new HashMap<>();
    protected List<ISubTrade> subTrades = new ArrayList<>();
    /**
     * Per slot, how many trades each player has made; compared against limitPerPlayer.
     */
    Map<Integer, Map<UUID, IntCounter>> tradesDone = new HashMap<>();
    /**
     * Per slot, the world time of each player's last trade, used by waitingAfterBuy.
     */
    Map<Integer, Map<UUID, Long>> lastTrades = new HashMap<>();

    public BasicCustomTrade(UUID owner) {
        this.owner = owner;
    }

    protected abstract ISubTrade createSubTrade();

    protected abstract boolean isProvider(ITradeProvider prov);

    // how often the stock covers the outputs, at most max
    protected abstract int getStock(List<T> outputs, ITradeProvider prov, int max);

    // takes the outputs times times out of the stock (creative: from nowhere)
    protected abstract List<T> takeStock(List<T> outputs, ITradeProvider prov, int times, boolean creative);

    protected abstract NBTTagCompound saveOutput(T output);

    protected abstract T loadOutput(NBTTagCompound nbt);

    protected abstract BasicCustomTrade<T> create(UUID owner);

    /**
     * Empty stacks are dropped and the rest are copied, so later changes to the passed stacks
     * don't alter the trade; the output list is stored as given.
     */
    public void addSlot(int slot, NonNullList<ItemStack> in, List<T> out) {
        List<ItemStack> input = new ArrayList<>();
        for (ItemStack stack : in) {
            if (!stack.func_190926_b()) {
                input.add(stack.func_77946_l());
            }
        }
        this.inputs.put(slot, input);
        this.outputs.put(slot, out);
    }

    public void addRules(int slot, ItemTradeRules rule) {
        this.rules.put(slot, rule);
    }

    public void createSubTrades() {
        // Adds up to three sub trades and stops at the first index with neither a rule nor an
        // output, so slots must be filled from 0 without gaps. It appends without clearing, so
        // callers must start from an empty list.
        for (int i = 0; i < 3 && (this.rules.containsKey(i) || this.outputs.containsKey(i)); i++) {
            this.subTrades.add(this.createSubTrade());
        }
    }

    @Override
    public boolean canAccessTrade(UUID player) {
        for (ISubTrade sub : this.subTrades) {
            if (sub.canPerformTrade(player)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public List<ISubTrade> getSubTrades(UUID player, boolean ignoreOwner) {
        List<ISubTrade> trades = new ArrayList<>();
        for (ISubTrade sub : this.subTrades) {
            // An owner calling with ignoreOwner false sees every sub trade; everyone else sees
            // only those that canPerformTrade accepts.
            if ((ignoreOwner || !this.isOwner(player)) && !sub.canPerformTrade(player)) continue;
            trades.add(sub);
        }
        return trades;
    }

    @Override
    public ISubTrade getSubTradeFromSlot(int slot, UUID player, boolean ignoreOwner) {
        // Out-of-range slots give null, and so do sub trades the player may not perform, under the
        // same owner rule as getSubTrades.
        if (slot < 0 || slot >= this.subTrades.size()) {
            return null;
        }
        ISubTrade trade = this.subTrades.get(slot);
        return (ignoreOwner || !this.isOwner(player)) && !trade.canPerformTrade(player) ? null : trade;
    }

    @Override
    public int getTradeSlot(ISubTrade sub) {
        return this.subTrades.indexOf(sub);
    }

    @Override
    public List<T> getTradeResults(ISubTrade sub) {
        int index = this.getTradeSlot(sub);
        // Unknown sub trades yield the shared EMPTY_LIST.
        return index == -1 ? EMPTY_LIST : this.outputs.get(index);
    }

    public boolean isOwner(UUID check) {
        return this.owner != null && this.owner.equals(check);
    }

    public boolean canDoSubTrade(ISubTrade sub, UUID user) {
        int index = this.subTrades.indexOf(sub);
        if (index == -1) return false;
        ItemTradeRules rule = this.rules.get(index);
        // Always true without a trade limit; otherwise true while the player's count is below
        // limitPerPlayer.
        return !rule.tradeLimit || this.getCounter(index, user).getValue() < rule.limitPerPlayer;
    }

    @Override
    public ActionResult<List<T>> trade(UUID player, ITradeProvider prov, ISubTrade sub, ITradeInventory inv, int limit) {
        int index = this.subTrades.indexOf(sub);
        // FAIL is for requests that can never work; the PASS results below mean the trade is valid
        // but can't run right now.
        if (index == -1 || !this.isProvider(prov) || limit < 1) {
            return ActionResult.newResult(EnumActionResult.FAIL, EMPTY_LIST);
        }
        ItemTradeRules rule = this.rules.get(index);
        long time = prov.getProviderWorld().func_82737_E();
        // The player is still inside the waiting time after their last trade.
        if (rule.waitingAfterBuy && !this.hasEnoughDelay(index, player, rule.waitingTime, time)) {
            return ActionResult.newResult(EnumActionResult.PASS, EMPTY_LIST);
        }
        // The number of times this trade can run is the remaining per-player quota, capped by
        // limit. For example, a limit of 5 per player with 3 done and a limit of 10 asked gives 2.
        int smallest = rule.tradeLimit ? Math.min(rule.limitPerPlayer - this.getCounter(index, player).getValue(), limit) : limit;
        if (smallest <= 0) {
            return ActionResult.newResult(EnumActionResult.FAIL, EMPTY_LIST);
        }
        if (rule.waitingAfterBuy) {
            // With a waiting rule, only one trade goes through per call.
            smallest = 1;
        }
        List<ItemStack> needs = new ArrayList<>();
        // Money mode totals the coin value across the buyer's inventory and keeps copies of the
        // coin stacks to pay from. For example, 47 worth of coins at moneyNeeded 10 allows 4
        // trades.
        if (rule.money) {
            int money = 0;
            for (int i = 0; i < inv.getSlotCount(); i++) {
                ItemStack stack = inv.getItemStack(i);
                if (this.getMoneyValue(stack) > 0) {
                    money += this.getMoneyValue(stack);
                    needs.add(stack.func_77946_l());
                }
            }
            smallest = Math.min(smallest, money / rule.moneyNeeded);
        } else {
            // Item mode divides the matching count for each required stack by that stack's size;
            // needing 4 iron with 10 present allows 2 trades.
            for (ItemStack stack : this.inputs.get(index)) {
                smallest = Math.min(smallest, inv.getItemCount(new TradeNeededComparer(stack, rule.useOreDictionary, rule.ignoreNBT)) / stack.func_190916_E());
            }
        }
        // Also capped by the provider's stock and by the checks in getStockCount.
        smallest = Math.min(smallest, this.getStockCount(sub, prov, player));
        if (smallest <= 0) {
            return ActionResult.newResult(EnumActionResult.PASS, EMPTY_LIST);
        }
        List<ItemStack> payment = new ArrayList<>();
        if (rule.money) {
            int money = rule.moneyNeeded * smallest;
            int paid = 0;
            for (ItemStack stack : needs) {
                if (paid >= money) break;
                int value = ((ICoinItem) stack.func_77973_b()).getMoneyValue(stack);
                // Takes as many coins from each stack as are needed to cover the rest of the
                // price, rounding up and capped by the stack's count. Owing 25 with coins worth 10
                // takes 3 coins and pays 30.
                for (ItemStack coin : inv.removeItems(new TradeNeededComparer(stack, false, false), Math.min(stack.func_190916_E(), (money - paid + value - 1) / value))) {
                    paid += this.getMoneyValue(coin);
                }
            }
            // The owner's payment is freshly generated for exactly the price, not made of the
            // coins taken from the buyer.
            payment.addAll(prov.generateCoins(money));
            // Any overpayment goes back to the buyer as change; in the example above that is 5.
            for (ItemStack coin : prov.generateCoins(paid - money)) {
                inv.addItem(coin);
            }
        } else {
            for (ItemStack stack : this.inputs.get(index)) {
                // Each required stack is removed size × times, and whatever was removed becomes
                // the payment.
                payment.addAll(inv.removeItems(new TradeNeededComparer(stack, rule.useOreDictionary, rule.ignoreNBT), stack.func_190916_E() * smallest));
            }
        }
        // Stock is withdrawn only after payment; under creative rules it is produced from nothing.
        List<T> result = this.takeStock(this.outputs.get(index), prov, smallest, rule.creative);
        if (rule.waitingAfterBuy) {
            this.getDelays(index).put(player, time);
        }
        prov.onTradePerformed(player, sub, payment);
        // Counts whole trades, so one call that runs 3 trades adds 3 to the player's count.
        this.getCounter(index, player).increase(smallest);
        return ActionResult.newResult(EnumActionResult.SUCCESS, result);
    }

    @Override
    public int getStockCount(ISubTrade sub, ITradeProvider prov, UUID player) {
        int index = this.subTrades.indexOf(sub);
        if (index == -1 || !this.isProvider(prov)) {
            return 0;
        }
        ItemTradeRules rule = this.rules.get(index);
        // Without a limit, Short.MAX_VALUE (32767) serves as the cap.
        int smallest = rule.tradeLimit ? rule.limitPerPlayer - this.getCounter(index, player).getValue() : Short.MAX_VALUE;
        if (rule.waitingAfterBuy) {
            // A waiting rule allows one trade once the delay has passed, and none before.
            smallest = this.hasEnoughDelay(index, player, rule.waitingTime, prov.getProviderWorld().func_82737_E()) ? Math.min(smallest, 1) : 0;
        }
        // A sub trade without outputs never has stock.
        if (smallest <= 0 || this.outputs.get(index).isEmpty()) {
            return 0;
        }
        return rule.creative ? smallest : this.getStock(this.outputs.get(index), prov, smallest);
    }

    int getMoneyValue(ItemStack stack) {
        // The coin value per item times the stack count; 0 for empty stacks and for items that
        // aren't coins.
        return !stack.func_190926_b() && stack.func_77973_b() instanceof ICoinItem ? ((ICoinItem) stack.func_77973_b()).getMoneyValue(stack) * stack.func_190916_E() : 0;
    }

    IntCounter getCounter(int slot, UUID player) {
        // Creates the per-slot map and the player's counter on first use, so the result is never
        // null.
        return this.tradesDone.computeIfAbsent(slot, k -> new HashMap<>()).computeIfAbsent(player, k -> new IntCounter());
    }

    Map<UUID, Long> getDelays(int slot) {
        return this.lastTrades.computeIfAbsent(slot, k -> new HashMap<>());
    }

    public boolean hasEnoughDelay(int slot, UUID player, int delay, long currentTime) {
        Long last = this.getDelays(slot).get(player);
        // Requires strictly more than delay ticks: with a last trade at 1000 and a delay of 200, a
        // new trade is allowed from 1201.
        return last == null || last + delay < currentTime;
    }

    @Override
    public void deleteSubTrade(ISubTrade sub) {
        int index = this.getTradeSlot(sub);
        if (index == -1) return;
        this.subTrades.remove(index);
        // Shifts every key above the deleted index down by one, so the map keys match list
        // positions again. Deleting index 0 of three moves keys 1 and 2 to 0 and 1. The loop runs
        // up to subTrades.size() because the list has already shrunk by one.
        for (Map map : new Map[] { this.inputs, this.outputs, this.rules, this.tradesDone, this.lastTrades }) {
            map.remove(index);
            for (int i = index + 1; i <= this.subTrades.size(); i++) {
                Object value = map.remove(i);
                if (value != null) {
                    map.put(i - 1, value);
                }
            }
        }
    }

    @Override
    public BasicCustomTrade<T> newInstance(UUID newOwner) {
        BasicCustomTrade<T> trade = this.create(newOwner);
        // The map copies share their lists and rules with this trade. Counters and delays are not
        // carried over, so the new owner's trade starts with no history.
        trade.inputs = new HashMap<>(this.inputs);
        trade.outputs = new HashMap<>(this.outputs);
        trade.rules = new HashMap<>(this.rules);
        trade.createSubTrades();
        return trade;
    }

    @Override
    public void writeToNBT(NBTTagCompound nbt) {
        NBTTagList entries = new NBTTagList();
        // Expects inputs, outputs and rules entries for every sub-trade index.
        for (int i = 0; i < this.subTrades.size(); i++) {
            NBTTagCompound data = new NBTTagCompound();
            data.func_74768_a("Slot", i);
            NBTTagList list = new NBTTagList();
            for (ItemStack stack : this.inputs.get(i)) {
                list.func_74742_a(stack.func_77955_b(new NBTTagCompound()));
            }
            data.func_74782_a("Inputs", list);
            list = new NBTTagList();
            for (T output : this.outputs.get(i)) {
                list.func_74742_a(this.saveOutput(output));
            }
            data.func_74782_a("Outputs", list);
            data.func_74782_a("Rules", this.rules.get(i).save());
            list = new NBTTagList();
            for (Map.Entry<UUID, IntCounter> entry : this.tradesDone.getOrDefault(i, new HashMap<>()).entrySet()) {
                NBTTagCompound value = new NBTTagCompound();
                value.func_186854_a("Key", entry.getKey());
                value.func_74768_a("Value", entry.getValue().getValue());
                list.func_74742_a(value);
            }
            data.func_74782_a("Limits", list);
            list = new NBTTagList();
            // getDelays also creates an empty delay map for any slot that has none.
            for (Map.Entry<UUID, Long> entry : this.getDelays(i).entrySet()) {
                NBTTagCompound value = new NBTTagCompound();
                value.func_186854_a("Key", entry.getKey());
                value.func_74772_a("Value", entry.getValue());
                list.func_74742_a(value);
            }
            data.func_74782_a("Waiting", list);
            entries.func_74742_a(data);
        }
        nbt.func_74782_a("MainData", entries);
        nbt.func_186854_a("Owner", this.owner);
    }

    @Override
    public void readFromNBT(NBTTagCompound nbt) throws Exception {
        // Everything is cleared first so the loaded data fully replaces the current state,
        // including the sub-trade list that createSubTrades appends to.
        this.inputs.clear();
        this.outputs.clear();
        this.rules.clear();
        this.tradesDone.clear();
        this.lastTrades.clear();
        this.subTrades.clear();
        this.owner = nbt.func_186857_a("Owner");
        NBTTagList entries = nbt.func_150295_c("MainData", 10);
        for (int i = 0; i < entries.func_74745_c(); i++) {
            NBTTagCompound data = entries.func_150305_b(i);
            // Slot numbers come from the stored data, not from the entry's position in the list.
            int slot = data.func_74762_e("Slot");
            List<ItemStack> input = new ArrayList<>();
            NBTTagList list = data.func_150295_c("Inputs", 10);
            for (int j = 0; j < list.func_74745_c(); j++) {
                input.add(new ItemStack(list.func_150305_b(j)));
            }
            this.inputs.put(slot, input);
            List<T> output = new ArrayList<>();
            list = data.func_150295_c("Outputs", 10);
            for (int j = 0; j < list.func_74745_c(); j++) {
                T value = this.loadOutput(list.func_150305_b(j));
                if (value == null) {
                    // A failed output load aborts reading with an exception, leaving the maps
                    // partly filled.
                    throw new Exception("Null output inside the Map");
                }
                output.add(value);
            }
            this.outputs.put(slot, output);
            ItemTradeRules rule = new ItemTradeRules();
            rule.load(data.func_74775_l("Rules"));
            this.rules.put(slot, rule);
            list = data.func_150295_c("Limits", 10);
            for (int j = 0; j < list.func_74745_c(); j++) {
                this.getCounter(slot, list.func_150305_b(j).func_186857_a("Key")).setValue(list.func_150305_b(j).func_74762_e("Value"));
            }
            list = data.func_150295_c("Waiting", 10);
            for (int j = 0; j < list.func_74745_c(); j++) {
                this.getDelays(slot).put(list.func_150305_b(j).func_186857_a("Key"), list.func_150305_b(j).func_74763_f("Value"));
            }
        }
        // Rebuilds the sub trades from the loaded slots, at most three.
        this.createSubTrades();
    }
}
