package ic2.api.energy.tile;

public interface IEnergySource extends IEnergyEmitter {
    // the packet the source sends this tick
    double getOfferedEnergy();

    // takes what the net carried away
    void drawEnergy(double amount);

    /**
     * Tier 2 matches 128 EU through EnergyNet.getPowerFromTier.
     */
    int getSourceTier();
}
