/*
 * A sub-trade that stands for one slot of a BasicCustomItemTrade and reads everything about that
 * slot from its owner. Each query first asks the owner for its own index with getTradeSlot, then
 * reads the owner's inputs or rules at that index. An index of -1 means the owner does not list
 * this sub-trade, and the query then returns an empty list, false or 0. Whether the trade can be
 * done is decided entirely by the owner's canDoSubTrade.
 */
package ic2.core.block.personal.trades.items.sub;

import ic2.api.classic.trading.trades.ISubTrade;
import ic2.api.classic.trading.trades.ITrade;
import ic2.core.block.personal.base.trades.builder.ItemTradeFabricator;
import ic2.core.block.personal.trades.items.BasicCustomItemTrade;
import ic2.core.platform.lang.storage.Ic2GuiLang;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.item.ItemStack;

public class BasicCustomItemSubTrade implements ISubTrade{
	BasicCustomItemTrade trade;

	public BasicCustomItemSubTrade(BasicCustomItemTrade owner) {
		this.trade = owner;
	}

	@Override
	public ITrade getTrade() {
		return this.trade;
	}

	@Override
	public boolean canPerformTrade(UUID player) {
		return this.trade.canDoSubTrade(this, player);
	}

	@Override
	public List<ItemStack> getRequiredItems(UUID player) {
		// Looked up again on each call rather than cached, so the result follows the owner's
		// current slot order.
		int index = this.trade.getTradeSlot(this);
		if (index == -1)
			return new ArrayList<>();
		return this.trade.inputs.get(index);
	}

	@Override
	public List<String> getToolTip() {
		List<String> list = new ArrayList();
		int index = this.trade.getTradeSlot(this);
		if (index == -1)
			return list;
		// The rules list is indexed in step with the inputs list, by the same slot index.
		ItemTradeFabricator.ItemTradeRules rule = this.trade.rules.get(index);
		if (rule.creative)
			list.add(Ic2GuiLang.tradeInfinite.getLocalized());
		if (rule.money)
			list.add(Ic2GuiLang.tradeMoneyNeededTrade.getLocalizedFormatted(rule.moneyNeeded));
		else {
			if (rule.useOreDictionary)
				list.add(Ic2GuiLang.tradeSupportsOre.getLocalized());
			if (rule.ignoreNBT)
				list.add(Ic2GuiLang.tradeIgnoresNBT.getLocalized());
		}
		if (rule.waitingAfterBuy)
			list.add(Ic2GuiLang.tradeHasDelay.getLocalizedFormatted(this.formattedTime(rule.waitingTime)));
		if (rule.tradeLimit)
			list.add(Ic2GuiLang.tradeHasCap.getLocalizedFormatted(rule.limitPerPlayer));
		return list;
	}

	@Override
	public boolean isMoneyTrade() {
		int index = this.trade.getTradeSlot(this);
		if (index == -1)
			return false;
		ItemTradeFabricator.ItemTradeRules rule = this.trade.rules.get(index);
		return rule.money;
	}

	@Override
	public int getNeededMoney() {
		int index = this.trade.getTradeSlot(this);
		if (index == -1)
			return 0;
		ItemTradeFabricator.ItemTradeRules rule = this.trade.rules.get(index);
		return rule.moneyNeeded;
	}

	/**
	 * Turns a tick count into days:hours:minutes:seconds at 20 ticks per second, with each field
	 * padded to two digits; for example, 90000 ticks gives 4500 s, which shows as 00:01:15:00.
	 */
	private String formattedTime(int time) {
		DecimalFormat form = new DecimalFormat("00");
		int delay = time / 20;
		int seconds = delay % 60;
		int minutes = (delay / 60) % 60;
		int hours = (delay / 3600) % 24;
		// Days are not wrapped, so a value of 100 or more prints with three digits.
		int days = delay / 86400;
		return form.format(days) + ":" + form.format(hours) + ":" + form.format(minutes) + ":" + form.format(seconds);
	}

}
