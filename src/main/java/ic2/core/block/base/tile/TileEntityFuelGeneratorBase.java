/*
 * gainEnergy turns one unit of fuel into one tick of production and refuses when that would pass
 * maxStorage. The fuel count is pushed to the GUI on each burn, and getFuel exposes the same
 * count.
 */
package ic2.core.block.base.tile;

import ic2.api.classic.tile.machine.IFuelMachine;
import ic2.core.block.generator.container.ContainerGenerator;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.util.math.Box2D;

import net.minecraft.entity.player.EntityPlayer;

// a generator that burns a fuel: each tick of fuel gives its production
public abstract class TileEntityFuelGeneratorBase extends TileEntityGeneratorBase implements IFuelMachine {

    public TileEntityFuelGeneratorBase(int slots) {
        super(slots);
    }

    public abstract Box2D getFuelBox();

    public boolean isConverting() {
        // With a capacity of 1000 and production 10, it still converts at 990 stored but stops at
        // 995, keeping its fuel until the net drains the storage.
        return this.fuel > 0 && this.storage + this.production <= this.maxStorage;
    }

    @Override
    public boolean gainEnergy() {
        if (!this.isConverting()) {
            return false;
        }
        this.storage += this.production;
        this.fuel--;
        this.getNetwork().updateTileGuiField(this, "fuel");
        return true;
    }

    @Override
    public float getFuel() {
        return this.fuel;
    }

    @Override
    public ContainerIC2 getGuiContainer(EntityPlayer player) {
        return new ContainerGenerator(player.field_71071_by, this);
    }
}
