/*
 * A WorldEvent for an energy tile that carries the tile itself.
 */
package ic2.api.energy.event;

import ic2.api.energy.tile.IEnergyTile;

import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.event.world.WorldEvent;

public class EnergyTileEvent extends WorldEvent {
    public final IEnergyTile tile;

    public EnergyTileEvent(IEnergyTile tile) {
        // A tile that is not a TileEntity fails this cast with ClassCastException.
        super(((TileEntity) tile).func_145831_w());
        this.tile = tile;
    }
}
