/*
 * Base for machines that store energy they take in from the energy net on every side. The energy,
 * capacity, tier and input are synced to the GUI. The machine registers with the net on load and
 * unregisters on unload, only where the world simulates. handleChargeSlot tops the storage up from
 * a battery or fuel item in the slot set by setFuelSlot. useEnergy spends it, and the
 * IMachine-style methods wrap both. Only energy is saved to NBT, so subclasses must set maxEnergy,
 * tier and maxInput themselves.
 */
package ic2.core.block.base.tile;

import ic2.api.classic.network.adv.NetworkField;
import ic2.api.energy.event.EnergyTileLoadEvent;
import ic2.api.energy.event.EnergyTileUnloadEvent;
import ic2.api.energy.tile.IEnergyEmitter;
import ic2.api.energy.tile.IEnergySink;
import ic2.api.info.Info;
import ic2.api.item.ElectricItem;
import ic2.api.item.IElectricItem;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;

public abstract class TileEntityElecMachine extends TileEntityMachine implements IEnergySink {

    @NetworkField(index = 3)
    public int energy = 0;
    @NetworkField(index = 4)
    public int maxEnergy = 0;
    @NetworkField(index = 5)
    public int tier;
    @NetworkField(index = 6)
    public int maxInput;
    /**
     * The tier that maxInput alone implies; tier starts equal to it.
     */
    public int baseTier;
    /**
     * -1 means no fuel slot, and handleChargeSlot then returns false at once.
     */
    public int fuelslot = -1;
    boolean neighborUpdate = false;
    /**
     * Set only after the load event is posted, so onUnloaded never unregisters a tile that was
     * never added.
     */
    public boolean addedToEnergyNet = false;

    public TileEntityElecMachine(int slots, int maxInput) {
        super(slots);
        this.maxInput = maxInput;
        // tier 1 takes 32 EU/t, each tier four times the one below
        this.baseTier = 1;
        // A maxInput of 128 goes 32 → 128 and stops, giving tier 2. A maxInput of 32 or less,
        // including 0, stays at tier 1.
        for (int power = 32; power < maxInput; power *= 4) {
            this.baseTier++;
        }
        this.tier = this.baseTier;
        // These names must match the strings passed to updateTileGuiField for the values to reach
        // the GUI.
        this.addGuiFields("energy", "maxEnergy", "tier", "maxInput");
    }

    // the end of an operation reaches the neighbours on the next tick
    public void notifyNeighbors() {
        this.neighborUpdate = true;
    }

    // whether the machine tells its neighbours when an operation ends
    public boolean supportsNotify() {
        return false;
    }

    public void updateNeighbors() {
        // Does nothing until notifyNeighbors sets the flag. Clearing the flag first means one
        // update for each request.
        if (this.neighborUpdate) {
            this.neighborUpdate = false;
            this.field_145850_b.func_175685_c(this.field_174879_c, this.func_145838_q(), true);
        }
    }

    public void setFuelSlot(int slot) {
        this.fuelslot = slot;
    }

    public void setMaxEnergy(int max) {
        this.maxEnergy = max;
        // Unlike a plain field write, this also pushes the new maximum to the GUI.
        this.getNetwork().updateTileGuiField(this, "maxEnergy");
    }

    public boolean hasEnergy(int amount) {
        return this.energy >= amount;
    }

    /**
     * Does no bound check; callers test hasEnergy first, or the energy can go negative.
     */
    public void useEnergy(int amount) {
        this.energy -= amount;
        this.getNetwork().updateTileGuiField(this, "energy");
    }

    public int addEnergy(int amount) {
        this.energy += amount;
        this.getNetwork().updateTileGuiField(this, "energy");
        return this.energy;
    }

    // what IMachine asks of the machines that are one: the stored energy, using it, and where the machine stands
    public double getEnergy() {
        return this.energy;
    }

    /**
     * Compares against the full double but spends it truncated to int, so 10.7 needs 10.7 stored
     * yet removes 10. A simulated call only checks.
     */
    public boolean useEnergy(double amount, boolean simulate) {
        if (this.energy < amount) {
            return false;
        }
        if (!simulate) {
            this.useEnergy((int) amount);
        }
        return true;
    }

    public World getMachineWorld() {
        return this.func_145831_w();
    }

    public BlockPos getMachinePos() {
        return this.func_174877_v();
    }

    // draws from a battery in the fuel slot, or takes the energy of one fuel item, while the stored energy is at most the given amount
    public boolean handleChargeSlot(int maxAmount) {
        // Callers choose the threshold. Passing maxEnergy draws whenever the storage is not full,
        // and the charge pad passes a lower value.
        if (this.fuelslot < 0 || this.energy > maxAmount) {
            return false;
        }
        ItemStack stack = this.inventory.get(this.fuelslot);
        if (stack.func_190926_b()) {
            return false;
        }
        if (stack.func_77973_b() instanceof IElectricItem) {
            // Asks the battery for exactly the free room at the machine's tier, and adds whatever
            // it gives.
            int drawn = (int) ElectricItem.manager.discharge(stack, this.maxEnergy - this.energy, this.tier, false, true, false);
            this.addEnergy(drawn);
            return drawn > 0;
        }
        int value = (int) Info.itemInfo.getEnergyValue(stack);
        if (value <= 0) {
            return false;
        }
        // A non-electric fuel item loses one from its stack per call, and its whole value is added
        // at once.
        stack.func_190918_g(1);
        this.addEnergy(value);
        return true;
    }

    @Override
    public void onLoaded() {
        super.onLoaded();
        if (this.isSimulating()) {
            MinecraftForge.EVENT_BUS.post(new EnergyTileLoadEvent(this));
            this.addedToEnergyNet = true;
        }
    }

    @Override
    public void onUnloaded() {
        if (this.isSimulating() && this.addedToEnergyNet) {
            MinecraftForge.EVENT_BUS.post(new EnergyTileUnloadEvent(this));
            this.addedToEnergyNet = false;
        }
        super.onUnloaded();
    }

    @Override
    public boolean acceptsEnergyFrom(IEnergyEmitter emitter, EnumFacing side) {
        return true;
    }

    @Override
    public double getDemandedEnergy() {
        return Math.max(0, this.maxEnergy - this.energy);
    }

    @Override
    public int getSinkTier() {
        return this.tier;
    }

    @Override
    public double injectEnergy(EnumFacing directionFrom, double amount, double voltage) {
        // Adds the whole packet, then cuts the energy back to maxEnergy and returns the surplus.
        // With 9950 of 10000 stored, a 128 packet leaves 10000 and returns 78.
        this.addEnergy((int) amount);
        int left = 0;
        if (this.energy > this.maxEnergy) {
            left = this.energy - this.maxEnergy;
            this.energy = this.maxEnergy;
        }
        return left;
    }

    public boolean isRedstonePowered() {
        // Refreshes the redstone state before reading it, so callers see the current signal.
        this.handleRedstone();
        return this.redstone;
    }

    @Override
    public boolean needsInitialRedstoneUpdate() {
        return true;
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        this.energy = nbt.func_74762_e("energy");
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        nbt.func_74768_a("energy", this.energy);
        return nbt;
    }
}
