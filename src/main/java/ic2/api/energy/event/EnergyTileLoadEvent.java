package ic2.api.energy.event;

import ic2.api.energy.tile.IEnergyTile;

// a tile joins the energy net
public class EnergyTileLoadEvent extends EnergyTileEvent {
    /**
     * The tile must be a TileEntity with its world set, as EnergyTileEvent needs.
     */
    public EnergyTileLoadEvent(IEnergyTile tile) {
        super(tile);
    }
}
