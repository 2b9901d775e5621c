package ic2.api.classic.energy.tile;

// what an energy source tells about its packets
public interface IEnergySourceInfo {
    int getSourceTier();
}
