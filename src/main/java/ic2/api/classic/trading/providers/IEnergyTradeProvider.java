package ic2.api.classic.trading.providers;

/**
 * A trader whose stock is energy, counted in whole EU.
 */
public interface IEnergyTradeProvider extends ITradeProvider {

    // the EU of the stock, at most requested
    int getNearbyEnergy(int requested, boolean simulate);
}
