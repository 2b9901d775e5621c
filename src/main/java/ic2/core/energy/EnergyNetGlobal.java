/*
 * Implements the energy net API over one local net per world, created on first use and kept in a
 * map keyed by world. Tile load and unload events add and remove tiles in their world's net. Tile
 * lookups and node stats read from that same net. At the end phase of each server world tick the
 * world's net runs its tick, and unloading a world drops its net along with every tile in it.
 */
package ic2.core.energy;

import ic2.api.energy.EnergyNet;
import ic2.api.energy.NodeStats;
import ic2.api.energy.event.EnergyTileLoadEvent;
import ic2.api.energy.event.EnergyTileUnloadEvent;
import ic2.api.energy.tile.IEnergyTile;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

// the energy nets of all worlds: tiles join and leave through the tile events, each world's net runs at its tick
public class EnergyNetGlobal extends EnergyNet {

    final Map<World, EnergyNetLocal> nets = new HashMap<>();

    public EnergyNetLocal getNet(World world) {
        // computeIfAbsent means any query, even one for a world with no tiles, creates and keeps a
        // net for that world.
        return this.nets.computeIfAbsent(world, EnergyNetLocal::new);
    }

    @Override
    public IEnergyTile getTile(World world, BlockPos pos) {
        return this.getNet(world).getTile(pos);
    }

    @Override
    public IEnergyTile getSubTile(World world, BlockPos pos) {
        // Same lookup as getTile, because a local net holds at most one tile per position.
        return this.getNet(world).getTile(pos);
    }

    @Override
    public NodeStats getNodeStats(IEnergyTile tile) {
        // Casts the tile to TileEntity to find its world. The stats carry only the energy counted
        // out for that tile, 0 if none.
        return new NodeStats(this.getNet(((TileEntity) tile).func_145831_w()).getEnergyOut(tile));
    }

    @SubscribeEvent
    public void onTileLoad(EnergyTileLoadEvent event) {
        this.getNet(event.getWorld()).addTile(event.tile);
    }

    @SubscribeEvent
    public void onTileUnload(EnergyTileUnloadEvent event) {
        this.getNet(event.getWorld()).removeTile(event.tile);
    }

    @SubscribeEvent
    public void onWorldTick(TickEvent.WorldTickEvent event) {
        // Skips client worlds and the start phase, so each server world's net runs once per tick.
        if (event.phase == TickEvent.Phase.END && !event.world.field_72995_K) {
            this.getNet(event.world).onTick();
        }
    }

    @SubscribeEvent
    public void onWorldUnload(WorldEvent.Unload event) {
        this.nets.remove(event.getWorld());
    }
}
