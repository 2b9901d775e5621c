package ic2.api.classic.trading.trades;

// a trade whose sub trades its owner can remove
public interface IModifyableTrade<T> extends ITrade<T> {

    /**
     * Works on the trade in place; nothing comes back to say whether it worked.
     */
    void deleteSubTrade(ISubTrade sub);
}
