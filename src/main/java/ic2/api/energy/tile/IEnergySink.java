package ic2.api.energy.tile;

import net.minecraft.util.EnumFacing;

public interface IEnergySink extends IEnergyAcceptor {
    /**
     * With 20 demanded, injecting 32 answers 12.
     */
    double getDemandedEnergy();

    int getSinkTier();

    // answers the amount that was not taken
    double injectEnergy(EnumFacing directionFrom, double amount, double voltage);
}
