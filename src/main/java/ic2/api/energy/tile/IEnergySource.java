package ic2.api.energy.tile;

import ic2.api.classic.energy.tile.IEnergySourceInfo;

public interface IEnergySource extends IEnergyEmitter, IEnergySourceInfo {
    // the packet the source sends this tick
    double getOfferedEnergy();

    // takes what the net carried away
    void drawEnergy(double amount);
}
