package ic2.api.classic.trading.prefab;

import ic2.core.block.personal.trades.items.BasicCustomItemTrade;

// an item trade other mods build (slots of inputs and outputs with their rules)
public class BasicItemTrade extends BasicCustomItemTrade {
}
