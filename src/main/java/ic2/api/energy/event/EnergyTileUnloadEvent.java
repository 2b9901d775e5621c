package ic2.api.energy.event;

import ic2.api.energy.tile.IEnergyTile;

// a tile leaves the energy net
public class EnergyTileUnloadEvent extends EnergyTileEvent {
    /**
     * Same TileEntity rule as the load event.
     */
    public EnergyTileUnloadEvent(IEnergyTile tile) {
        super(tile);
    }
}
