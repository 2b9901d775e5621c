package ic2.api.energy.tile;

/**
 * Loss adds up per block: 0.2 over 5 blocks costs 1 EU.
 */
public interface IEnergyConductor extends IEnergyAcceptor, IEnergyEmitter {
    // EU lost on each block
    double getConductionLoss();

    // up to this amount the insulation keeps entities from being shocked
    double getInsulationEnergyAbsorption();

    // from this amount on the insulation burns away
    double getInsulationBreakdownEnergy();

    // from this amount on the conductor melts
    double getConductorBreakdownEnergy();

    void removeInsulation();

    void removeConductor();
}
