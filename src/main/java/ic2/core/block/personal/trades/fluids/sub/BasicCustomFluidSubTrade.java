/*
 * Represents one slot of a BasicCustomFluidTrade as a sub-trade. Each query looks up this object's
 * slot index in the parent trade, then reads that slot's entry from the parent's inputs or rules
 * lists. When the parent reports no slot (-1), queries return an empty list, false or zero.
 * Whether the trade can be performed is decided by the parent.
 */
package ic2.core.block.personal.trades.fluids.sub;

import ic2.api.classic.trading.trades.ISubTrade;
import ic2.api.classic.trading.trades.ITrade;
import ic2.core.block.personal.base.trades.builder.ItemTradeFabricator;
import ic2.core.block.personal.trades.fluids.BasicCustomFluidTrade;
import ic2.core.platform.lang.storage.Ic2GuiLang;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.item.ItemStack;

public class BasicCustomFluidSubTrade implements ISubTrade {

    /**
     * This object stores no slot number of its own, so its position is looked up again through
     * getTradeSlot on every call.
     */
    BasicCustomFluidTrade trade;

    public BasicCustomFluidSubTrade(BasicCustomFluidTrade trade) {
        this.trade = trade;
    }

    @Override
    public ITrade getTrade() {
        return trade;
    }

    @Override
    public boolean canPerformTrade(UUID player) {
        // The parent makes the decision and receives this sub-trade, so it can find the matching
        // slot.
        return trade.canDoSubTrade(this, player);
    }

    @Override
    public List<ItemStack> getRequiredItems(UUID player) {
        int slot = trade.getTradeSlot(this);
        if (slot == -1) return new ArrayList<>();
        return trade.inputs.get(slot);
    }

    @Override
    public List<String> getToolTip() {
        List<String> toolTips = new ArrayList<>();
        int slot = trade.getTradeSlot(this);
        if (slot == -1) return toolTips;
        ItemTradeFabricator.ItemTradeRules rule = trade.rules.get(slot);
        if (rule.creative) {
            toolTips.add(Ic2GuiLang.tradeInfinite.getLocalized());
        }
        // A money trade shows only its price. The ore-dictionary and NBT notes apply only when
        // payment is in items.
        if (rule.money) {
            toolTips.add(Ic2GuiLang.tradeMoneyNeededTrade.getLocalizedFormatted(rule.moneyNeeded));
        } else {
            if (rule.useOreDictionary) {
                toolTips.add(Ic2GuiLang.tradeSupportsOre.getLocalized());
            }
            if (rule.ignoreNBT) {
                toolTips.add(Ic2GuiLang.tradeIgnoresNBT.getLocalized());
            }
        }
        if (rule.waitingAfterBuy) {
            // waitingTime is counted in game ticks, so it is turned into a readable
            // day:hour:minute:second string first.
            toolTips.add(Ic2GuiLang.tradeHasDelay.getLocalizedFormatted(formattedTime(rule.waitingTime)));
        }
        if (rule.tradeLimit) {
            toolTips.add(Ic2GuiLang.tradeHasCap.getLocalizedFormatted(rule.limitPerPlayer));
        }
        return toolTips;
    }

    @Override
    public boolean isMoneyTrade() {
        int slot = trade.getTradeSlot(this);
        if (slot == -1) return false;
        return trade.rules.get(slot).money;
    }

    @Override
    public int getNeededMoney() {
        int slot = trade.getTradeSlot(this);
        if (slot == -1) return 0;
        return trade.rules.get(slot).moneyNeeded;
    }

    // Converts game ticks into a dd:hh:mm:ss string
    private String formattedTime(int ticks) {
        // The "00" pattern pads each field to at least two digits. A days value above 99 still
        // prints all of its digits.
        DecimalFormat df = new DecimalFormat("00");
        // Integer division drops leftover ticks. For example, 90061 ticks gives 4503 s, which is
        // 75 min and 3 s, then 1 h and 15 min, so the result is "00:01:15:03".
        int totalSeconds = ticks / 20;
        int seconds = totalSeconds % 60;
        int totalMinutes = totalSeconds / 60;
        int minutes = totalMinutes % 60;
        int hours = (totalMinutes / 60) % 24;
        int days = (totalMinutes / 60) / 24;
        return ("" + df.format(days) + ":" + df.format(hours) + ":" + df.format(minutes) + ":" + df.format(seconds));
    }
}
