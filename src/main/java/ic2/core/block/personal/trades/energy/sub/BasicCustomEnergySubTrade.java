/*
 * One sub-trade of an energy trade, holding only a link to its parent and reading its data from
 * it. Each query first asks the parent for this sub-trade's slot index, then reads the parent's
 * inputs or rules at that index. A slot of -1 means the parent no longer lists this sub-trade, and
 * each query then falls back to an empty list, false, zero or no tooltip lines.
 */
package ic2.core.block.personal.trades.energy.sub;

import ic2.api.classic.trading.trades.ISubTrade;
import ic2.api.classic.trading.trades.ITrade;
import ic2.core.block.personal.base.trades.builder.ItemTradeFabricator;
import ic2.core.block.personal.trades.energy.BasicCustomEnergyTrade;
import ic2.core.platform.lang.storage.Ic2GuiLang;
import ic2.core.platform.registry.Ic2Formatters;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.item.ItemStack;

public class BasicCustomEnergySubTrade implements ISubTrade {
    BasicCustomEnergyTrade trade;

    public BasicCustomEnergySubTrade(BasicCustomEnergyTrade trade) {
        this.trade = trade;
    }

    @Override
    public ITrade getTrade() {
        return trade;
    }

    @Override
    public boolean canPerformTrade(UUID player) {
        // The parent decides whether the trade can go ahead, so per-player limits and delays are
        // checked there, not here.
        return trade.canDoSubTrade(this, player);
    }

    @Override
    public List<ItemStack> getRequiredItems(UUID player) {
        int i = trade.getTradeSlot(this);
        if (i == -1) {
            return new ArrayList<>();
        }
        return trade.inputs.get(i);
    }

    @Override
    public List<String> getToolTip() {
        List<String> list = new ArrayList<>();

        int i = trade.getTradeSlot(this);
        if (i != -1) {
            ItemTradeFabricator.ItemTradeRules rule = trade.rules.get(i);
            if (rule.creative) {
                list.add(Ic2GuiLang.tradeInfinite.getLocalized());
            }

            // Money trades skip the ore-dictionary and NBT lines, since those rules only concern
            // item matching.
            if (rule.money) {
                list.add(Ic2GuiLang.tradeMoneyNeededTrade.getLocalizedFormatted(rule.moneyNeeded));
            } else {
                if (rule.useOreDictionary) {
                    list.add(Ic2GuiLang.tradeSupportsOre.getLocalized());
                }
                if (rule.ignoreNBT) {
                    list.add(Ic2GuiLang.tradeIgnoresNBT.getLocalized());
                }
            }
            if (rule.waitingAfterBuy) {
                list.add(Ic2GuiLang.tradeHasDelay.getLocalizedFormatted(formattedTime(rule.waitingTime)));
            }
            if (rule.tradeLimit) {
                list.add(Ic2GuiLang.tradeHasCap.getLocalizedFormatted(rule.limitPerPlayer));
            }
        }
        return list;
    }

    @Override
    public boolean isMoneyTrade() {
        int i = trade.getTradeSlot(this);
        if (i == -1) {
            return false;
        }
        return trade.rules.get(i).money;
    }

    @Override
    public int getNeededMoney() {
        int i = trade.getTradeSlot(this);
        if (i == -1) {
            return 0;
        }
        return trade.rules.get(i).moneyNeeded;
    }

    private String formattedTime(int arg) {
        DecimalFormat form = Ic2Formatters.timeFormat;
        // The rule's waiting time is in game ticks, 20 per second. For example, 90000 ticks gives
        // 4500 seconds, which splits into 0 days, 1 hour, 15 minutes and 0 seconds, each passed
        // through the shared time format.
        int delay = arg / 20;
        int seconds = delay % 60;
        int minutes = (delay / 60) % 60;
        int hours = ((delay / 60) / 60) % 24;
        int days = (((delay / 60) / 60) / 24);
        return "" + form.format(days) + ":" + form.format(hours) + ":" + form.format(minutes) + ":" + form.format(seconds);

    }


}
