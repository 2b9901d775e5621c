package ic2.api.classic.trading.trades;

import java.util.List;
import java.util.UUID;

import net.minecraft.item.ItemStack;

// one offer of a trade: what it asks for; what it gives is the trade's getTradeResults
public interface ISubTrade {

    ITrade getTrade();

    boolean canPerformTrade(UUID player);

    /**
     * Takes the player, so two players can be asked for different items.
     */
    List<ItemStack> getRequiredItems(UUID player);

    List<String> getToolTip();

    boolean isMoneyTrade();

    int getNeededMoney();
}
