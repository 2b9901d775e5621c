/*
 * Models a player-owned item trade with up to three sub-trades, each stored at a slot index that
 * must match the sub-trade's position in subTrades. Per-slot input lists, output lists and
 * ItemTradeRules are filled through addSlot and addRules, or by readFromNBT, before
 * createSubTrades builds the sub-trade objects. The trade method checks the per-player limit and
 * waiting time, and sizes the batch by the customer's items or coins and by the provider stock
 * that getStockCount reports. It then removes payment from the inventory, gathers the outputs, and
 * records the count and time. tradesDone and lastTrades hold per-slot, per-player counters and
 * timestamps that are saved to and loaded from NBT with the items and rules, and deleteSubTrade
 * shifts every map down when a slot is removed.
 */
package ic2.core.block.personal.trades.items;

import ic2.api.classic.item.ICoinItem;
import ic2.api.classic.trading.ITradeInventory;
import ic2.api.classic.trading.providers.IItemTradeProvider;
import ic2.api.classic.trading.providers.ITradeProvider;
import ic2.api.classic.trading.trades.IItemTrade;
import ic2.api.classic.trading.trades.IModifyableTrade;
import ic2.api.classic.trading.trades.ISubTrade;
import ic2.api.classic.trading.trades.ITrade;
import ic2.api.classic.trading.trades.TradeType;
import ic2.core.block.personal.base.trades.builder.ItemTradeFabricator.ItemTradeRules;
import ic2.core.block.personal.base.trades.builder.TradeNeededComparer;
import ic2.core.block.personal.trades.items.sub.BasicCustomItemSubTrade;
import ic2.core.util.math.IntCounter;
import ic2.core.util.misc.StackUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.UUID;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.NonNullList;

public class BasicCustomItemTrade implements IItemTrade, IModifyableTrade<ItemStack> {

    /**
     * Owner UUID. It is null after the no-argument constructor, and then isOwner returns false
     * until readFromNBT loads an owner.
     */
    UUID owner;
    /**
     * Slot index to the payment stacks for that sub-trade. Slots line up with positions in
     * subTrades.
     */
    public Map<Integer, List<ItemStack>> inputs = new HashMap<>();
    /**
     * Slot index to the stacks handed out for one single trade.
     */
    Map<Integer, List<ItemStack>> outputs = new HashMap<>();

    public Map<Integer, ItemTradeRules> rules = new HashMap<>();

    /**
     * Position in this list is the slot index used by every per-slot map, so order matters.
     * Sub-trades are located by indexOf.
     */
    List<ISubTrade> subTrades = new ArrayList<>();

    // Slot, Player, Trades Done
    Map<Integer, Map<UUID, IntCounter>> tradesDone = new HashMap<>();
    /**
     * Slot, player, and the provider-world time of that player's last trade there. It is only
     * consulted when waitingAfterBuy is set.
     */
    Map<Integer, Map<UUID, Long>> lastTrades = new HashMap<>();

    public BasicCustomItemTrade() {

    }

    public BasicCustomItemTrade(UUID newOwner) {
        this.owner = newOwner;
    }

    /**
     * Used during initialization to load the different lists
     */
    public void addSlot(int slot, NonNullList<ItemStack> in, NonNullList<ItemStack> out) {
        List<ItemStack> input = new ArrayList<>();
        List<ItemStack> output = new ArrayList<>();

        ItemStack stack;
        // Reads exactly positions 0 to 7 of both lists, so each NonNullList needs at least eight
        // entries. Entries for which func_190926_b is true are left out, so the stored lists can
        // be shorter than eight.
        for (int i = 0; i < 8; i++) {
            stack = in.get(i);
            if (!stack.func_190926_b()) {
                input.add(stack.func_77946_l());
            }
            stack = out.get(i);
            if (!stack.func_190926_b()) {
                output.add(stack.func_77946_l());
            }
        }

        // Replaces any lists stored earlier for this slot.
        this.inputs.put(slot, input);
        this.outputs.put(slot, output);
    }

    /**
     * Used during initialization to set the custom rules for the trade
     */
    public void addRules(int slot, ItemTradeRules rule) {
        this.rules.put(slot, rule);
    }

    /**
     * Appends one sub-trade for each consecutive slot from 0 that has a rule or an output list, up
     * to three, and stops at the first gap. For example, rules at 0 and 2 with nothing at 1 gives
     * one sub-trade. It does not clear subTrades, so a rebuild must clear the list first, as
     * readFromNBT does.
     */
    public void createSubTrades() {
        for (int i = 0; i < 3; i++) {
            if (this.rules.containsKey(i) || this.outputs.containsKey(i)) {
                this.subTrades.add(new BasicCustomItemSubTrade(this));
            } else {
                break;
            }
        }
    }

    @Override
    public boolean canAccessTrade(UUID player) {
        // True if any sub-trade lets this player trade, so a player blocked on every slot cannot
        // open the trade.
        for (ISubTrade sub : this.subTrades) {
            if (sub.canPerformTrade(player)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public TradeType getType() {
        return TradeType.Item;
    }

    @Override
    public List<ISubTrade> getSubTrades(UUID player, boolean ignoreOwner) {
        List<ISubTrade> trades = new ArrayList<>();

        for (ISubTrade sub : this.subTrades) {
            // The owner sees every sub-trade unless ignoreOwner is set. Everyone else, and the
            // owner with ignoreOwner, only sees the sub-trades that canPerformTrade accepts.
            if ((ignoreOwner || !this.isOwner(player)) && !sub.canPerformTrade(player)) continue;
            trades.add(sub);
        }

        return trades;
    }

    @Override
    public ISubTrade getSubTradeFromSlot(int slot, UUID player, boolean ignoreOwner) {
        // A slot out of range returns null, the same result as a sub-trade the player may not use.
        if (this.subTrades.size() > slot) {
            ISubTrade trade = this.subTrades.get(slot);
            if ((ignoreOwner || !this.isOwner(player)) && !trade.canPerformTrade(player)) {
                return null;
            }
            return trade;
        }
        return null;
    }

    @Override
    public int getTradeSlot(ISubTrade sub) {
        return this.subTrades.indexOf(sub);
    }

    @Override
    public ActionResult<List<ItemStack>> trade(UUID player, ITradeProvider prov, ISubTrade trade, ITradeInventory inv, int limit) {
        // The sub-trade's position selects the slot for rules, inputs and outputs. An unknown
        // sub-trade, a provider that is not an IItemTradeProvider, or a limit below 1 fails at
        // once.
        int index = this.subTrades.indexOf(trade);
        if (index == -1 || !(prov instanceof IItemTradeProvider) || limit < 1) {
            return ActionResult.newResult(EnumActionResult.FAIL, EMPTY_LIST);
        }
        // Expects a rule to exist for every sub-trade slot.
        ItemTradeRules rule = this.rules.get(index);
        // If the trade is waiting after the buy, we ask if the user has enough
        // waited
        // for that purpose, we get the World current time and compare it with
        // the
        // last trade that the user did
        if (rule.waitingAfterBuy && !this.hasEnoughDelay(index, player, rule.waitingTime, prov.getProviderWorld().func_82737_E())) {
            return ActionResult.newResult(EnumActionResult.PASS, EMPTY_LIST);
        }

        // If it has a trade limit, we need to check how much trades they did
        // and if it can do more
        int smallest = rule.tradeLimit ? Math.min(rule.limitPerPlayer - this.getPlayerTradesDone(index, player), limit) : limit;

        // Example: limit 10, limitPerPlayer 5 and 3 trades already done gives min(2, 10) = 2. Once
        // the player reaches the limit this is zero or less, and the trade fails.
        if (smallest <= 0) {
            return ActionResult.newResult(EnumActionResult.FAIL, EMPTY_LIST);
        }

        // Although the waiting after buy can have any limit, so we actually
        // limit
        // the trade to 1 no matter what
        if (rule.waitingAfterBuy && smallest > 1) {
            smallest = 1;
        }

        // Holds the payment for one trade, or for money the coins found, keyed by the first
        // matching stack. LinkedHashMap keeps first-seen order, which is also the order in which
        // payment is removed later.
        Map<ItemStack, Integer> needs = new LinkedHashMap<>();
        ItemStack stack;

        if (rule.money) { // Money based
            int totalMoneyValue = 0;
            // First we gather all of the possible money elemento from the
            // input
            for (int i = 0; i < inv.getSlotCount(); i++) {
                stack = inv.getItemStack(i).func_77946_l();

                // Counts the worth of the whole stack. Only ICoinItem stacks with a positive value
                // are recorded, and they are merged into needs with their full counts.
                int value = this.getMoneyValue(stack, true);

                if (value > 0) {
                    this.addToOutputMap(needs, stack);
                    totalMoneyValue += value;
                }
            }
            // Then we check if it has enough
            totalMoneyValue = totalMoneyValue / rule.moneyNeeded;

            // After integer division by moneyNeeded, this is how many trades the coins can pay
            // for. With moneyNeeded 30 and coins worth 100 it is 3; with coins worth less than 30
            // it is zero and the call passes.
            if (totalMoneyValue <= 0) {
                return new ActionResult<>(EnumActionResult.PASS, EMPTY_LIST);
            }

            // If it has we limit the amount of trades that can be done
            if (totalMoneyValue < smallest) {
                smallest = totalMoneyValue;
            }
        } else { // Item based
            // Builds how many of each stack one trade costs, merging equal inputs. For example,
            // two matching stacks of 2 and 3 become one entry of 5.
            for (ItemStack stk : this.inputs.get(index)) {
                this.addToMap(needs, stk, rule.ignoreNBT);
            }
            // Now we check if the inventory has the items.
            int count;
            for (Entry<ItemStack, Integer> entry : needs.entrySet()) {
                // Example: 5 needed per trade and 12 matching items in the inventory gives 2
                // trades. Any input with less than one trade's worth ends the call with PASS, and
                // nothing is taken.
                count = inv.getItemCount(new TradeNeededComparer(entry.getKey(), rule.useOreDictionary, rule.ignoreNBT));
                count = count / entry.getValue();

                if (count <= 0) {
                    return new ActionResult<>(EnumActionResult.PASS, EMPTY_LIST);
                }

                if (count < smallest) {
                    smallest = count;
                }
            }
        }

        // Now we need to check if there is enough of the outputs
        int provided = this.getStockCount(trade, prov, player);
        // getStockCount applies the limit and delay checks again, so provided already respects
        // them. Zero means the provider cannot supply even one batch.
        if (provided <= 0) {
            return new ActionResult<>(EnumActionResult.PASS, EMPTY_LIST);
        }
        // If it is, we limit the amount of trades that can be done
        if (smallest > provided) {
            smallest = provided;
        }
        // Now we go for the actual trade.
        Map<ItemStack, Integer> outputNeeds = new LinkedHashMap<>();
        // Output stacks are merged by item, so each entry's value is the amount handed out per
        // trade.
        for (ItemStack stk : this.outputs.get(index)) {
            this.addToOutputMap(outputNeeds, stk);
        }

        List<ItemStack> adding = new ArrayList<>();
        List<ItemStack> result = new ArrayList<>();
        int totalMoney;
        if (rule.money) {
            // This is the exact price of the batch. Coins are taken entry by entry, each time the
            // whole gathered count of that coin, until the price is covered. Example: price 60 and
            // a first entry worth 100 leaves totalMoney at -40, so later entries are not touched.
            totalMoney = rule.moneyNeeded * smallest;
            int toAdd = totalMoney;
            for (Entry<ItemStack, Integer> entry : needs.entrySet()) {
                if (totalMoney <= 0) break;
                totalMoney -= this.getMoneyValue(inv.removeItems(new TradeNeededComparer(entry.getKey(), false, false), entry.getValue()));
            }

            // Some of the money were bigger than what we needed, so we return
            // the left over as coins
            if (totalMoney < 0) {
                // The overpaid amount, 40 in the example above, goes back to the customer as
                // generated coins in the result list.
                int leftOver = Math.abs(totalMoney);
                List<ItemStack> list = prov.generateCoins(leftOver);
                for (ItemStack item : list) {
                    result.add(item.func_77946_l());
                }
            }

            // The provider is credited with coins worth exactly the price, not with the coins
            // actually taken.
            adding.addAll(prov.generateCoins(toAdd));
        } else {
            for (Entry<ItemStack, Integer> in : needs.entrySet()) {
                // Removes the per-trade amount times the batch size, and passes the removed stacks
                // to the provider as its takings.
                adding.addAll(inv.removeItems(new TradeNeededComparer(in.getKey(), rule.useOreDictionary, rule.ignoreNBT), in.getValue() * smallest));
            }
        }

        for (Entry<ItemStack, Integer> out : outputNeeds.entrySet()) {
            // Creative trades create outputs from the template without touching the provider's
            // stock. Other trades draw their outputs from the provider's nearby inventory through
            // getNearbyItemStack.
            if (rule.creative) {
                result.addAll(this.getStackAsList(out.getKey(), out.getValue() * smallest));
            } else {
                result.addAll(((IItemTradeProvider) prov).getNearbyItemStack(new TradeNeededComparer(out.getKey(), false, false), out.getValue() * smallest, false));
            }
        }

        // The timestamp is recorded only after payment and outputs are handled.
        if (rule.waitingAfterBuy) {
            this.updateDelay(index, player, prov.getProviderWorld().func_82737_E());
        }

        // Notifies the provider with what it earned, then adds the batch size to the player's
        // trade count for this slot.
        prov.onTradePerformed(player, trade, adding);
        this.addPlayerTradeAmount(index, player, smallest);
        return new ActionResult<>(EnumActionResult.SUCCESS, result);
    }

    /**
     * Coin value of a stack, multiplied by its func_190916_E count when includeStack is set.
     * Non-coin items and values that are not positive give 0.
     */
    public int getMoneyValue(ItemStack stack, boolean includeStack) {
        if (stack.func_190926_b()) {
            return 0;
        }

        if (stack.func_77973_b() instanceof ICoinItem) {
            int value = ((ICoinItem) stack.func_77973_b()).getMoneyValue(stack) * (includeStack ? stack.func_190916_E() : 1);
            if (value > 0) return value;
        }

        return 0;
    }

    /**
     * Sums the full-stack values. The money loop calls it on the stacks returned by removeItems to
     * learn how much was taken.
     */
    public int getMoneyValue(List<ItemStack> list) {
        if (list == null || list.isEmpty()) return 0;
        int totalMoney = 0;

        for (ItemStack stack : list) {
            totalMoney += this.getMoneyValue(stack, true);
        }

        return totalMoney;
    }

    /**
     * Merges compare into the first existing key that StackUtil.isStackEqual matches with both
     * flags false, adding its func_190916_E count. Otherwise compare becomes a new key, so the map
     * holds the stack object itself.
     */
    private void addToOutputMap(Map<ItemStack, Integer> map, ItemStack compare) {
        for (Entry<ItemStack, Integer> entry : map.entrySet()) {
            ItemStack stack = entry.getKey();
            if (StackUtil.isStackEqual(stack, compare, false, false)) {
                entry.setValue(entry.getValue() + compare.func_190916_E());
                return;
            }
        }
        map.put(compare, compare.func_190916_E());
    }

    /**
     * Splits amount into stacks no larger than func_77976_d of the template. If that returns 64,
     * an amount of 150 becomes 64, 64 and 22. An amount of zero or less gives an empty list.
     */
    private List<ItemStack> getStackAsList(ItemStack stack, int amount) {
        List<ItemStack> list = new ArrayList<>();

        int thisTime;
        while (amount > 0) {
            thisTime = Math.min(stack.func_77976_d(), amount);

            list.add(StackUtil.copyWithSize(stack, thisTime));

            amount -= thisTime;
        }

        return list;
    }

    /**
     * Same merging as addToOutputMap, but the ignoreNBT rule is passed as the last
     * StackUtil.isStackEqual flag, so input matching follows the trade's rules.
     */
    private void addToMap(Map<ItemStack, Integer> map, ItemStack compare, boolean ignoreNBT) {
        for (Entry<ItemStack, Integer> entry : map.entrySet()) {
            ItemStack stack = entry.getKey();
            if (StackUtil.isStackEqual(stack, compare, false, ignoreNBT)) {
                entry.setValue(entry.getValue() + compare.func_190916_E());
                return;
            }
        }
        map.put(compare, compare.func_190916_E());
    }

    @Override
    public List<ItemStack> getTradeResults(ISubTrade sub) {
        // Returns the stored output list for that slot itself, or EMPTY_LIST for an unknown
        // sub-trade.
        int index = this.getTradeSlot(sub);
        if (index == -1) {
            return EMPTY_LIST;
        }
        return this.outputs.get(index);
    }

    @Override
    public void readFromNBT(NBTTagCompound nbt) throws Exception {
        // Everything is cleared first because createSubTrades appends. Without this, the maps
        // would keep entries from slots that are no longer present.
        this.inputs.clear();
        this.outputs.clear();
        this.rules.clear();
        this.subTrades.clear();

        this.tradesDone.clear();
        this.lastTrades.clear();

        this.owner = nbt.func_186857_a("Owner");

        NBTTagList list = nbt.func_150295_c("MainData", 10);
        NBTTagCompound data;
        int slot;
        // Each MainData entry carries its own Slot number, so slots come back at the same indices
        // they were saved with.
        for (int i = 0; i < list.func_74745_c(); i++) {
            data = list.func_150305_b(i);
            slot = data.func_74762_e("Slot");
            this.loadItem(data.func_150295_c("Inputs", 10), slot, this.inputs);
            this.loadItem(data.func_150295_c("Outputs", 10), slot, this.outputs);

            this.loadLimits(slot, data.func_150295_c("Limits", 10));
            this.loadWaiting(slot, data.func_150295_c("Waiting", 10));

            ItemTradeRules rule = new ItemTradeRules();
            rule.load(data.func_74775_l("Rules"));
            this.rules.put(slot, rule);
        }
        // Runs last, after rules and outputs are loaded, because it decides the number of
        // sub-trades from those maps.
        this.createSubTrades();
    }

    @Override
    public void writeToNBT(NBTTagCompound nbt) {
        NBTTagList entries = new NBTTagList();

        NBTTagCompound data;
        // Writes one entry per sub-trade, with its position as Slot. Each position needs a rule,
        // since save is called on it directly.
        for (int i = 0; i < subTrades.size(); i++) {
            data = new NBTTagCompound();

            data.func_74768_a("Slot", i);

            data.func_74782_a("Inputs", this.saveItems(this.inputs.get(i)));
            data.func_74782_a("Outputs", this.saveItems(this.outputs.get(i)));
            data.func_74782_a("Rules", this.rules.get(i).save());
            data.func_74782_a("Limits", this.saveLimits(i));
            data.func_74782_a("Waiting", this.saveWaiting(i));

            entries.func_74742_a(data);
        }
        nbt.func_74782_a("MainData", entries);

        nbt.func_186854_a("Owner", this.owner);
    }
    // #region Serializers

    private NBTTagList saveWaiting(int slot) {
        // A slot with no recorded times is written as an empty list, which loadWaiting then skips.
        if (!this.lastTrades.containsKey(slot)) return new NBTTagList();

        NBTTagList list = new NBTTagList();

        for (Entry<UUID, Long> entry : this.lastTrades.get(slot).entrySet()) {
            NBTTagCompound nbt = new NBTTagCompound();
            nbt.func_186854_a("Key", entry.getKey());
            nbt.func_74772_a("Value", entry.getValue());
            list.func_74742_a(nbt);
        }

        return list;
    }

    private void loadWaiting(int slot, NBTTagList list) {
        // An empty list leaves the slot absent rather than storing an empty map.
        if (list.func_82582_d()) return;

        Map<UUID, Long> data = new HashMap<>();
        NBTTagCompound nbt;
        for (int i = 0; i < list.func_74745_c(); i++) {
            nbt = list.func_150305_b(i);
            data.put(nbt.func_186857_a("Key"), nbt.func_74763_f("Value"));
        }

        this.lastTrades.put(slot, data);
    }

    private NBTTagList saveLimits(int slot) {
        // Stores each player's counter value under Key and Value, mirroring saveWaiting.
        if (!this.tradesDone.containsKey(slot)) return new NBTTagList();

        NBTTagList list = new NBTTagList();

        for (Entry<UUID, IntCounter> entry : this.tradesDone.get(slot).entrySet()) {
            NBTTagCompound nbt = new NBTTagCompound();
            nbt.func_186854_a("Key", entry.getKey());
            nbt.func_74768_a("Value", entry.getValue().getValue());
            list.func_74742_a(nbt);
        }

        return list;
    }

    private void loadLimits(int slot, NBTTagList list) {
        if (list.func_82582_d()) return;

        Map<UUID, IntCounter> data = new HashMap<>();
        NBTTagCompound nbt;
        IntCounter count;
        for (int i = 0; i < list.func_74745_c(); i++) {
            nbt = list.func_150305_b(i);
            count = new IntCounter(nbt.func_74762_e("Value"));
            count.setStartValue(0);
            data.put(nbt.func_186857_a("Key"), count);
        }

        this.tradesDone.put(slot, data);
    }

    private NBTTagList saveItems(List<ItemStack> list) {
        // A null or empty list is saved as an empty list, so the slot reloads with no items.
        if (list == null || list.isEmpty()) return new NBTTagList();

        NBTTagList dataList = new NBTTagList();

        NBTTagCompound nbt;
        for (int i = 0; i < list.size(); i++) {
            nbt = new NBTTagCompound();
            list.get(i).func_77955_b(nbt);
            dataList.func_74742_a(nbt);
        }

        return dataList;
    }

    /**
     * Any stack that decodes with func_190926_b true aborts the whole read with an exception. By
     * that point readFromNBT has already cleared the maps.
     */
    private void loadItem(NBTTagList list, int slot, Map<Integer, List<ItemStack>> map) throws Exception {
        List<ItemStack> items = new ArrayList<>();
        ItemStack stack;
        for (int i = 0; i < list.func_74745_c(); i++) {
            stack = new ItemStack(list.func_150305_b(i));
            if (stack.func_190926_b()) {
                throw new Exception("Null Item inside the Map");
            }
            items.add(stack);
        }

        map.put(slot, items);
    }

    // #endregion

    @Override
    public ITrade<ItemStack> newInstance(UUID newOwner) {
        // The HashMap copies are new maps holding the same lists and rule objects as this trade.
        // Counters and delays are not copied, so the new owner starts with none.
        BasicCustomItemTrade newInstance = new BasicCustomItemTrade(newOwner);
        newInstance.inputs = new HashMap<>(this.inputs);
        newInstance.outputs = new HashMap<>(this.outputs);
        newInstance.rules = new HashMap<>(this.rules);

        newInstance.createSubTrades();

        return newInstance;
    }

    @Override
    public void deleteSubTrade(ISubTrade sub) {
        int index = this.getTradeSlot(sub);
        if (index == -1) return; // Didn't find the sub trade

        // First we gather all the useful information that we
        // need to reasign
        Map<ISubTrade, List<ItemStack>[]> map = new HashMap<>();
        Map<ISubTrade, Map<UUID, IntCounter>> done = new HashMap<>();
        Map<ISubTrade, ItemTradeRules> rule = new HashMap<>();
        Map<ISubTrade, Map<UUID, Long>> last = new HashMap<>();

        // Each remaining sub-trade's data is captured under the sub-trade object itself, because
        // its index changes once the removed entry is gone.
        for (int i = 0; i < this.subTrades.size(); i++) {
            if (i == index) continue;
            // We skip the one we want to erase

            ISubTrade id = this.subTrades.get(i);

            map.put(id, new List[] { this.inputs.get(i), this.outputs.get(i) });

            this.putIfNotNull(done, id, this.tradesDone.get(i));
            this.putIfNotNull(last, id, this.lastTrades.get(i));
            this.putIfNotNull(rule, id, this.rules.get(i));
        }
        // Now we can empty the info
        this.inputs.clear();
        this.outputs.clear();

        // After the removal, indexOf gives the new positions. For example, removing slot 1 of
        // three moves slot 2's items, rule, counters and times to slot 1.
        this.subTrades.remove(index);

        this.rules.clear();
        this.tradesDone.clear();
        this.lastTrades.clear();
        // and to finish we reassign them to the index

        int newIndex;
        for (Entry<ISubTrade, List<ItemStack>[]> entry : map.entrySet()) {
            ISubTrade id = entry.getKey();
            newIndex = this.subTrades.indexOf(id);

            List<ItemStack>[] array = entry.getValue();

            // putIfNotNull keeps absent slots absent instead of storing null.
            this.putIfNotNull(this.inputs, newIndex, array[0]);
            this.putIfNotNull(this.outputs, newIndex, array[1]);

            this.putIfNotNull(this.tradesDone, newIndex, done.get(id));
            this.putIfNotNull(this.lastTrades, newIndex, last.get(id));
            this.putIfNotNull(this.rules, newIndex, rule.get(id));
        }

    }

    @SuppressWarnings("unchecked")
    private void putIfNotNull(Map map, Object key, Object value) {
        // Raw map types let this one helper serve all five maps, whose key and value types differ.
        if (value == null) return;

        map.put(key, value);
    }

    public boolean isOwner(UUID check) {
        // False whenever no owner is set.
        return this.owner != null && this.owner.equals(check);
    }

    public boolean canDoSubTrade(ISubTrade sub, UUID user) {
        // Only the per-player trade limit is checked here, not the waiting time. A player with no
        // counter yet is allowed.
        int index = this.subTrades.indexOf(sub);

        if (index == -1) return false;

        ItemTradeRules rule = this.rules.get(index);

        if (rule.tradeLimit) {
            Map<UUID, IntCounter> counts = this.tradesDone.get(index);

            if (counts != null) {
                IntCounter counter = counts.get(user);

                // Example: limitPerPlayer 5 with 5 trades done blocks the player.
                if (counter != null && counter.getValue() >= rule.limitPerPlayer) {
                    return false;
                }
            }
        }

        return true;
    }

    @Override
    public int getStockCount(ISubTrade trade, ITradeProvider prov, UUID player) {
        // Counts how many batches the provider can supply to this player right now. The count is
        // capped first by the remaining per-player limit, or by 32767 when there is no limit.
        int index = this.subTrades.indexOf(trade);
        if (index == -1 || !(prov instanceof IItemTradeProvider)) {
            return 0;
        }
        ItemTradeRules rule = this.rules.get(index);

        int smallest = rule.tradeLimit ? rule.limitPerPlayer - this.getPlayerTradesDone(index, player) : Short.MAX_VALUE;

        if (smallest <= 0) {
            return 0;
        }

        // With a waiting time, at most one batch is offered, and none until the delay has passed.
        if (rule.waitingAfterBuy) {
            smallest = 1;
            if (!this.hasEnoughDelay(index, player, rule.waitingTime, prov.getProviderWorld().func_82737_E())) {
                return 0;
            }
        }

        List<ItemStack> outputList = this.outputs.get(index);
        Map<ItemStack, Integer> outputNeeds = new LinkedHashMap<>();
        for (ItemStack stk : outputList) {
            this.addToOutputMap(outputNeeds, stk);
        }

        // A slot with no outputs offers nothing, so trade then passes.
        if (outputNeeds.isEmpty()) {
            return 0;
        }

        // Creative stock is unlimited, so only the limit and delay caps apply.
        if (rule.creative) {
            return smallest;
        }

        // check the amount that are offer by the provider
        for (Entry<ItemStack, Integer> entry : outputNeeds.entrySet()) {
            // Asks the provider for up to 32767 batches of each output and divides by the
            // per-batch amount. For example, 40 found with 16 per batch gives 2. The scarcest
            // output sets the result.
            int count = this.getTotalStackSize(((IItemTradeProvider) prov).getNearbyItemStack(
                    new TradeNeededComparer(entry.getKey(), false, false), entry.getValue() * Short.MAX_VALUE, true));
            count = count / entry.getValue();

            if (count <= 0) {
                return 0;
            }

            if (count < smallest) {
                smallest = count;
            }
        }

        return smallest;
    }

    public int getPlayerTradesDone(int slot, UUID player) {
        // Creates the slot map and a fresh counter for the player if either is missing. A mere
        // query therefore adds an entry that writeToNBT will save.
        Map<UUID, IntCounter> map = this.tradesDone.get(slot);
        if (map == null) {
            map = new HashMap<>();
            this.tradesDone.put(slot, map);
        }

        IntCounter counter = map.get(player);
        if (counter == null) {
            counter = new IntCounter();
            map.put(player, counter);
        }

        return counter.getValue();
    }

    public void addPlayerTradeAmount(int slot, UUID player, int amount) {
        // Uses the same lazy creation as getPlayerTradesDone, then raises the counter by the batch
        // size.
        Map<UUID, IntCounter> map = this.tradesDone.get(slot);
        if (map == null) {
            map = new HashMap<>();
            this.tradesDone.put(slot, map);
        }

        IntCounter counter = map.get(player);
        if (counter == null) {
            counter = new IntCounter();
            map.put(player, counter);
        }

        counter.increase(amount);
    }

    public boolean hasEnoughDelay(int slot, UUID player, int delay, long currentTime) {
        // Also creates the slot map if it is missing. A player with no recorded trade may always
        // trade; otherwise the time must be strictly past the last trade plus the delay. For
        // example, a last trade at 1000 with delay 200 is blocked at 1200 and allowed at 1201.
        Map<UUID, Long> map = this.lastTrades.get(slot);
        if (map == null) {
            map = new HashMap<>();
            this.lastTrades.put(slot, map);
        }
        if (map.containsKey(player)) {
            return map.get(player) + delay < currentTime;
        }
        return true;
    }

    public void updateDelay(int slot, UUID player, long time) {
        // Overwrites the player's last trade time for this slot.
        Map<UUID, Long> map = this.lastTrades.get(slot);
        if (map == null) {
            map = new HashMap<>();
            this.lastTrades.put(slot, map);
        }

        map.put(player, time);
    }

    public int getTotalStackSize(List<ItemStack> list) {
        // Sums func_190916_E over the list; a null or empty list gives 0.
        if (list == null || list.isEmpty()) return 0;
        int total = 0;
        for (ItemStack stack : list) {
            total += stack.func_190916_E();
        }
        return total;
    }

}
