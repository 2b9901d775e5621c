/*
 * Turns steam from an internal tank into EU offered to the energy network. Each tick it drains up
 * to 64 mB of steam, nudges a 0..1 speed value toward the amount drained, and adds energy from
 * both speed and steam into a 4000 EU buffer. Once the buffer is full, no steam is used and speed
 * only decays. The network takes at most 40 EU per offer through getOfferedEnergy and drawEnergy.
 * Tank, speed and energy are synced to the GUI and saved to NBT, and outside fluid handlers may
 * insert only steam.
 */
package ic2.core.block.generator.tile;

import ic2.api.classic.energy.tile.IEnergySourceInfo;
import ic2.api.classic.network.adv.NetworkField;
import ic2.api.classic.tile.machine.IEUStorage;
import ic2.api.classic.tile.machine.ISpeedMachine;
import ic2.api.energy.event.EnergyTileLoadEvent;
import ic2.api.energy.event.EnergyTileUnloadEvent;
import ic2.api.energy.tile.IEnergyAcceptor;
import ic2.core.block.base.tile.TileEntityMachine;
import ic2.core.block.base.util.comparator.ComparatorManager;
import ic2.core.block.base.util.comparator.comparators.ComparatorEUStorage;
import ic2.core.block.base.util.comparator.comparators.ComparatorSpeed;
import ic2.core.block.base.util.info.EmitterInfo;
import ic2.core.block.base.util.info.EnergyInfo;
import ic2.core.block.base.util.info.SourceTierInfo;
import ic2.core.block.base.util.info.SpeedInfo;
import ic2.core.block.base.util.info.misc.IEmitterTile;
import ic2.core.fluid.IC2Fluid;
import ic2.core.fluid.IC2Tank;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidTank;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidTankProperties;

public class TileEntityBasicSteamTurbine extends TileEntityMachine implements ITickable, ISpeedMachine, IEUStorage, IEnergySourceInfo, IEmitterTile, IFluidHandler {

    @NetworkField(index = 3)
    public FluidTank tank = new IC2Tank(1000);
    @NetworkField(index = 4)
    public float speed = 0;
    @NetworkField(index = 5, compression= NetworkField.BitLevel.Bit16)
    public int energy = 0;
    /**
     * Stops the load or unload event from being posted twice for the same tile.
     */
    boolean addedToEnet;

    public TileEntityBasicSteamTurbine() {
        super(0);
        this.addGuiFields("tank", "speed", "energy");
        this.addInfos(new EnergyInfo(this), new SpeedInfo(this), new EmitterInfo(this), new SourceTierInfo(this));
    }

    @Override
    protected void addComparators(final ComparatorManager manager) {
        super.addComparators(manager);
        manager.addComparatorMode(new ComparatorSpeed(this));
        manager.addComparatorMode(new ComparatorEUStorage(this));
    }

    @Override
    public void onLoaded() {
        super.onLoaded();
        // Only the server side registers with the energy net, and only once per load.
        if (this.isSimulating() && !this.addedToEnet) {
            MinecraftForge.EVENT_BUS.post(new EnergyTileLoadEvent(this));
            this.addedToEnet = true;
        }
    }

    @Override
    public void onUnloaded() {
        if (this.isSimulating() && this.addedToEnet) {
            MinecraftForge.EVENT_BUS.post(new EnergyTileUnloadEvent(this));
            this.addedToEnet = false;
        }
        super.onUnloaded();
    }

    @Override
    public void func_145839_a(final NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        this.speed = nbt.func_74760_g("Speed");
        this.energy = nbt.func_74762_e("Energy");
        this.tank.readFromNBT(nbt.func_74775_l("tank"));
    }

    @Override
    public NBTTagCompound func_189515_b(final NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        // These keys must match the ones read back in the load method above.
        nbt.func_74776_a("Speed", this.speed);
        nbt.func_74768_a("Energy", this.energy);
        this.tank.writeToNBT(getTag(nbt, "tank"));
        return nbt;
    }

    @Override
    public int getOutput() {
        return Math.min(40, this.energy);
    }

    @Override
    public float getSpeed() {
        return this.speed * 1000f;
    }

    @Override
    public float getMaxSpeed() {
        return 1000f;
    }

    @Override
    public int getStoredEU() {
        return this.energy;
    }

    @Override
    public int getMaxEU() {
        return 4000;
    }

    @Override
    public void func_73660_a() {
        this.setActive(this.speed > 0);
        // With a full buffer, speed falls by 0.005 per tick, so a turbine at full speed stops
        // after 200 ticks. Comparators are not refreshed on this early-return path.
        if (this.energy >= 4000) {
            this.addChange(-0.005f);
            return;
        } else {
            // This is the steam draw the current speed matches. Speed never exceeds 1, so value
            // stays at or below 64.
            float value = 64 * this.speed;
            if (value > 64) value = 64;
            FluidStack drained = this.drain(64);
            if (drained == null) this.addChange(-0.002f);
            else this.addChange(this.limit(drained.amount - value, -0.005f, 0.005f));
            // Output combines spin and fresh steam. Speed 0.5 with 64 mB drained yields 16 + 8 =
            // 24 EU. Fractions are truncated, and totals below 1 EU are dropped rather than
            // carried over.
            float producing = 32 * this.speed;
            if (drained != null) producing += drained.amount / 8f;
            if (producing >= 1) this.addEnergy((int) producing);
        }
        this.updateComparators();
    }

    private float limit(final float base, final float min, final float max) {
        return MathHelper.func_76131_a(base, min, max);
    }

    @Override
    public boolean hasCapability(final Capability<?> capability, final EnumFacing facing) {
        if (capability == CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY) return true;
        return super.hasCapability(capability, facing);
    }

    @Override
    public <T> T getCapability(final Capability<T> capability, final EnumFacing facing) {
        if (capability == CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY) return (T) this;
        return super.getCapability(capability, facing);
    }

    @Override
    public IFluidTankProperties[] getTankProperties() {
        return this.tank.getTankProperties();
    }

    @Override
    public int fill(final FluidStack resource, final boolean doFill) {
        // A null resource or any fluid other than steam is rejected with 0 filled.
        if (resource == null || resource.getFluid() != IC2Fluid.getFluid("steam")) return 0;
        return this.tank.fill(resource, doFill);
    }

    @Override
    public FluidStack drain(final FluidStack resource, final boolean doDrain) {
        return this.tank.drain(resource, doDrain);
    }

    @Override
    public FluidStack drain(final int maxDrain, final boolean doDrain) {
        return this.tank.drain(maxDrain, doDrain);
    }

    /**
     * Clamps the buffer to 4000 EU and pushes the new value to GUI watchers.
     */
    public void addEnergy(final int adding) {
        this.energy += adding;
        if (this.energy > 4000) this.energy = 4000;
        this.getNetwork().updateTileGuiField(this, "energy");
    }

    public void addChange(final float effect) {
        // Clamping after the addition means repeated decreases at zero leave speed at 0 rather
        // than negative.
        this.speed += effect;
        if (this.speed < 0) this.speed = 0;
        if (this.speed > 1) this.speed = 1;
        this.getNetwork().updateTileGuiField(this, "speed");
    }

    /**
     * Used by the tick: it drains straight from the tank, truncating the float to whole
     * millibuckets, and syncs the tank to the GUI.
     */
    public FluidStack drain(final float amount) {
        FluidStack drained = this.tank.drainInternal((int) amount, true);
        this.getNetwork().updateTileGuiField(this, "tank");
        return drained;
    }

    @Override
    public boolean emitsEnergyTo(final IEnergyAcceptor receiver, final EnumFacing side) {
        return true;
    }

    @Override
    public double getOfferedEnergy() {
        return Math.min(40, this.energy);
    }

    @Override
    public void drawEnergy(final double amount) {
        // The compound assignment truncates the double amount to int when subtracting.
        this.energy -= amount;
    }

    @Override
    public int getSourceTier() {
        return 2;
    }

    @Override
    public int getMaxSendingEnergy() {
        return 40;
    }

    @Override
    public boolean canRemoveBlock(final EntityPlayer player) {
        return true;
    }

    @Override
    public double getWrenchDropRate() {
        return 0.75D;
    }

}
