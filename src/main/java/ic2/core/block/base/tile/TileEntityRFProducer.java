/*
 * Stores EU taken from the IC2 energy net as RF, at a configured number of RF per EU, and pushes
 * that RF out of the block's front face each tick. The tick method caches the tile in front of the
 * block. It feeds that tile through the Forge energy capability or, when buildcraftlib is loaded,
 * through an MJ receiver, and waits a number of ticks when nothing can be fed. The enet flag
 * tracks energy-net registration so that load, unload and facing changes post matching events. The
 * buffer is also exposed to neighbours as an extract-only Forge energy storage.
 */
package ic2.core.block.base.tile;

import buildcraft.api.mj.IMjConnector;
import buildcraft.api.mj.IMjReceiver;
import buildcraft.api.mj.MjAPI;

import ic2.api.classic.network.adv.NetworkField;
import ic2.api.energy.EnergyNet;
import ic2.api.energy.event.EnergyTileLoadEvent;
import ic2.api.energy.event.EnergyTileUnloadEvent;
import ic2.api.energy.tile.IEnergyEmitter;
import ic2.api.energy.tile.IEnergySink;
import ic2.core.Direction;
import ic2.core.IC2;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.energy.CapabilityEnergy;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.Optional;

@Optional.InterfaceList({
        @Optional.Interface(iface = "buildcraft.api.mj.IMjConnector", modid = "buildcraftlib")}
)
public abstract class TileEntityRFProducer extends TileEntityBlock implements IEnergySink, IEnergyStorage, ITickable, IMjConnector {
    // Capacity in RF; injectEnergy clamps energy to it.
    public int maxEnergy;
    // Stored RF, synced to the GUI after each change in the tick and injection paths.
    @NetworkField(index = 3)
    public int energy;
    public int inputTier;
    public int maxInput;
    // Ticks to skip before the next output attempt: 50 after a full or refusing neighbour, 2000
    // when no usable neighbour is found; onBlockUpdate resets it to zero.
    int delay = 0;
    // Tile in front of the block, looked up lazily and cleared on block updates or when it reports
    // itself invalid.
    TileEntity cacheTile;
    // RF per EU, read once at construction; used to scale injected EU up and leftover RF or demand
    // back down.
    int config;
    // True while a load event has been posted without a matching unload event.
    boolean enet;

    public TileEntityRFProducer(int max, int tier) {
        this.maxEnergy = max;
        this.inputTier = tier;
        // Largest EU packet injectEnergy accepts, from the power of the input tier.
        this.maxInput = (int) EnergyNet.instance.getPowerFromTier(tier);
        this.config = IC2.config.getInt("RFPerEU");
    }

    @Override
    public boolean canUpdate() {
        return this.isSimulating();
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        this.energy = nbt.func_74762_e("Energy");
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        nbt.func_74768_a("Energy", this.energy);
        return nbt;
    }

    // Each tick, once delay has run out and energy is above zero, resolves the front tile and
    // offers it as much RF as it can take.
    public void func_73660_a() {
        if (this.delay > 0) {
            this.delay--;
            return;
        }
        if (this.energy > 0) {
            if (this.cacheTile == null) {
                Direction dir = Direction.fromEnumFacing(getFacing());
                this.cacheTile = dir.applyToTileEntity(this);
            }
            if (this.cacheTile == null) {
                this.delay = 2000;
                return;
            }
            // An invalid tile drops the cache, so the next tick looks up the neighbour again.
            if (this.cacheTile.func_145837_r()) {
                this.cacheTile = null;
                return;
            }
            // The neighbour is queried on its side that faces this block, the opposite of this
            // block's facing.
            if (this.cacheTile.hasCapability(CapabilityEnergy.ENERGY, this.getFacing().func_176734_d())) {
                IEnergyStorage storage = this.cacheTile.getCapability(CapabilityEnergy.ENERGY, this.getFacing().func_176734_d());
                if (storage.canReceive()) {
                    // Example: a neighbour holding 800 of 1000 RF needs 200; with 500 stored it is
                    // offered 200, and only what receiveEnergy reports as accepted is subtracted.
                    int needed = storage.getMaxEnergyStored() - storage.getEnergyStored();
                    if (needed > 0) {
                        this.energy -= storage.receiveEnergy(Math.min(this.energy, needed), false);
                        this.getNetwork().updateTileGuiField(this, "energy");
                    } else {
                        this.delay = 50;
                    }
                } else {
                    this.delay = 50;
                }
            } else if (!Loader.isModLoaded("buildcraftlib") || !handleBC(this.cacheTile)) {
                this.delay = 2000;
            }
        }
    }

    @Optional.Method(modid = "buildcraftlib")
    public boolean handleBC(TileEntity tile) {
        if (tile.hasCapability(MjAPI.CAP_RECEIVER, this.getFacing().func_176734_d())) {
            IMjReceiver receiver = this.cacheTile.getCapability(MjAPI.CAP_RECEIVER, this.getFacing().func_176734_d());
            if (receiver.canReceive() && receiver.canConnect(this)) {
                // Requested power is turned into whole MJ and capped by stored energy. It is sent
                // scaled by 2.5, and returned excess is scaled back the same way: with 40
                // requested, 100 stored and no excess, 100 MJ worth goes out and energy drops by
                // 40. The compound subtraction truncates the double result to int.
                int needed = Math.min((int) (receiver.getPowerRequested() / MjAPI.ONE_MINECRAFT_JOULE), this.energy);
                if (needed > 0) {
                    long excess = receiver.receivePower((long) (needed * MjAPI.ONE_MINECRAFT_JOULE * 2.5), false);
                    this.energy -= needed - excess / MjAPI.ONE_MINECRAFT_JOULE / 2.5;
                    this.getNetwork().updateTileGuiField(this, "energy");
                } else {
                    this.delay = 50;
                }
            } else {
                this.delay = 50;
            }
            return true;
        }
        return false;
    }

    @Override
    public void onBlockUpdate(Block block) {
        // A neighbour change makes the next tick resolve the front tile again with no wait.
        this.cacheTile = null;
        this.delay = 0;
    }

    @Override
    public void setFacing(EnumFacing face) {
        if (this.enet) {
            MinecraftForge.EVENT_BUS.post(new EnergyTileUnloadEvent(this));
        }
        this.enet = false;
        super.setFacing(face);
        MinecraftForge.EVENT_BUS.post(new EnergyTileLoadEvent(this));
        this.enet = true;
    }

    @Override
    public void onLoaded() {
        super.onLoaded();
        // Registers only on the simulating side, and only if not already registered.
        if (this.isSimulating() && !this.enet) {
            MinecraftForge.EVENT_BUS.post(new EnergyTileLoadEvent(this));
            this.enet = true;
        }

    }

    @Override
    public void onUnloaded() {
        if (this.enet && this.isSimulating()) {
            MinecraftForge.EVENT_BUS.post(new EnergyTileUnloadEvent(this));
            this.enet = false;
        }

        super.onUnloaded();
    }

    @Override
    public boolean acceptsEnergyFrom(IEnergyEmitter emitter, EnumFacing side) {
        // Takes EU on every side except the front, which is the RF output face.
        return side != this.getFacing();
    }

    @Override
    public double getDemandedEnergy() {
        // Integer RF space divided by RF per EU: capacity 10000, 9990 stored and 4 RF per EU gives
        // 10/4 = 2 EU.
        return (this.maxEnergy - this.energy) / this.config;
    }

    @Override
    public int getSinkTier() {
        return this.inputTier;
    }

    @Override
    public double injectEnergy(EnumFacing directionFrom, double amount, double voltage) {
        // Packets larger than maxInput, or not positive, are handed back whole as unused.
        if (amount > (double) this.maxInput || amount <= 0.0D) {
            return amount;
        }
        // Example: 4 RF per EU, 9990 of 10000 stored and 5 EU injected gives 10010 RF; the 10 RF
        // surplus returns as 10/4 = 2 EU and energy clamps to 10000.
        this.energy = (int) ((double) this.energy + amount * this.config);
        int left = 0;
        if (this.energy >= this.maxEnergy) {
            left = (this.energy - this.maxEnergy) / this.config;
            this.energy = this.maxEnergy;
        }
        this.getNetwork().updateTileGuiField(this, "energy");
        return left;
    }

    @Override
    public int receiveEnergy(int maxReceive, boolean simulate) {
        return 0;
    }

    // Neighbours pull RF clamped to the stored amount; with simulate set, the amount is reported
    // but energy is left unchanged.
    public int extractEnergy(int maxExtract, boolean simulate) {
        if (maxExtract > this.energy) {
            maxExtract = this.energy;
        }
        if (!simulate) {
            this.energy -= maxExtract;
        }
        return maxExtract;
    }

    @Override
    public int getEnergyStored() {
        return this.energy;
    }

    @Override
    public int getMaxEnergyStored() {
        return this.maxEnergy;
    }

    public boolean canExtract() {
        return true;
    }

    @Override
    public boolean canReceive() {
        return false;
    }

    @Override
    public boolean hasCapability(Capability<?> capability, EnumFacing facing) {
        // Forge energy is advertised only on the front face or for a query with no side.
        if (capability == CapabilityEnergy.ENERGY) {
            return facing == null || facing == this.getFacing();
        }
        if (Loader.isModLoaded("buildcraftlib") && this.isMJ(capability)) {
            return facing == null || facing == getFacing();
        }
        return super.hasCapability(capability, facing);
    }

    @Override
    public <T> T getCapability(Capability<T> capability, EnumFacing facing) {
        if (capability == CapabilityEnergy.ENERGY) return (T) this;
        if (Loader.isModLoaded("buildcraftlib") && this.isMJ(capability)) return (T) this;
        return super.getCapability(capability, facing);
    }

    @Override
    public boolean canSetFacing(EntityPlayer player, EnumFacing facing) {
        return facing != this.getFacing();
    }

    @Override
    public boolean canRemoveBlock(EntityPlayer player) {
        return true;
    }

    @Optional.Method(modid = "buildcraftlib")
    public boolean isMJ(Capability<?> cap) {
        return MjAPI.CAP_CONNECTOR == cap;
    }

    @Optional.Method(modid = "buildcraftlib")
    public boolean canConnect(IMjConnector connector) {
        // Connects only to MJ receivers that currently accept power.
        if (connector instanceof IMjReceiver) return ((IMjReceiver) connector).canReceive();
        return false;
    }

}
