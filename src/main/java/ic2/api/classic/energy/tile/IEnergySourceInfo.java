package ic2.api.classic.energy.tile;

import ic2.api.energy.tile.IEnergySource;

// a source that tells the most it sends a tick
public interface IEnergySourceInfo extends IEnergySource {
    /**
     * The most EU this source sends in one tick.
     */
    int getMaxSendingEnergy();
}
