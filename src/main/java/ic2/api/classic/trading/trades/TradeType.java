package ic2.api.classic.trading.trades;

// what a trade sells
public enum TradeType {
    /**
     * One for each kind of trade provider: item, fluid and energy.
     */
    Item,
    Fluid,
    Energy;
}
