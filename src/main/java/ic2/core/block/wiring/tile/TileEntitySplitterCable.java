/*
 * Runs a cable that joins or leaves the energy net depending on redstone power, checked once every
 * 20 ticks or on the next tick after a neighbour change. The tick counter is shared by the tick
 * method and the block-update hook. Membership in the net drives the active flag and whether
 * neighbouring energy tiles may connect. The active flag is also saved and loaded with the tile's
 * NBT.
 */
package ic2.core.block.wiring.tile;

import ic2.api.energy.event.EnergyTileLoadEvent;
import ic2.api.energy.event.EnergyTileUnloadEvent;
import ic2.api.energy.tile.IEnergyTile;

import net.minecraft.block.Block;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;
import net.minecraftforge.common.MinecraftForge;

public class TileEntitySplitterCable extends TileEntityCable implements ITickable {
    static int tickRate = 20;
    public int ticksUntilNextUpdate = 0;

    public TileEntitySplitterCable() {
    }

    public TileEntitySplitterCable(int wireThickness) {
        super(wireThickness);
    }

    public boolean canUpdate() {
        return this.isSimulating();
    }

    /**
     * The counter is reset to 20 and then decremented in the same tick, so a check runs every 20
     * ticks: 20 becomes 19, and it reaches 0 nineteen ticks later.
     */
    public void func_73660_a() {
        if (this.ticksUntilNextUpdate == 0) {
            this.ticksUntilNextUpdate = 20;
            // Leaves the energy net while powered by redstone and rejoins once unpowered
            if (this.func_145831_w().func_175640_z(this.func_174877_v()) == this.addedToEnergyNet) {
                if (this.addedToEnergyNet) {
                    this.addedToEnergyNet = false;
                    MinecraftForge.EVENT_BUS.post(new EnergyTileUnloadEvent(this));
                } else {
                    this.addedToEnergyNet = true;
                    MinecraftForge.EVENT_BUS.post(new EnergyTileLoadEvent(this));
                }
            }

            this.setActive(this.addedToEnergyNet);
        }

        --this.ticksUntilNextUpdate;
    }

    public void onBlockUpdate(Block neighbor) {
        super.onBlockUpdate(neighbor);
        // Zeroing lets the next tick recheck power instead of waiting out the rest of the
        // interval.
        this.ticksUntilNextUpdate = 0;
    }

    public boolean canInteractWith(IEnergyTile tile, EnumFacing direction) {
        // While out of the net it refuses every connection.
        return this.addedToEnergyNet ? super.canInteractWith(tile, direction) : false;
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        this.isActive = nbt.func_74767_n("isActive");
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        nbt.func_74757_a("isActive", this.isActive);
        return nbt;
    }
}
