/*
 * Converts EU between two packet sizes. With redstone off it takes packets up to highOutput
 * through its front face and emits lowOutput packets, four at a time, from the other faces. With
 * redstone on, the faces and sizes swap: input up to lowOutput comes in from the other faces and
 * single highOutput packets leave the front. Each tick only polls redstone, and a change
 * re-registers the tile so the energy net reads the new sides. One buffer capped at maxEnergy is
 * shared by both directions and exposed for GUI sync, info entries and a comparator mode.
 */
package ic2.core.block.base.tile;

import ic2.api.classic.network.adv.NetworkField;
import ic2.api.classic.tile.machine.IEUStorage;
import ic2.api.energy.EnergyNet;
import ic2.api.energy.event.EnergyTileLoadEvent;
import ic2.api.energy.event.EnergyTileUnloadEvent;
import ic2.api.energy.tile.IEnergyAcceptor;
import ic2.api.energy.tile.IEnergyEmitter;
import ic2.api.energy.tile.IEnergySink;
import ic2.api.energy.tile.IMultiEnergySource;
import ic2.core.block.base.util.comparator.ComparatorManager;
import ic2.core.block.base.util.comparator.comparators.ComparatorEUStorage;
import ic2.core.block.base.util.info.EmitterInfo;
import ic2.core.block.base.util.info.EnergyInfo;
import ic2.core.block.base.util.info.EnergyPacketInfo;
import ic2.core.block.base.util.info.MaxInputInfo;
import ic2.core.block.base.util.info.SinkTierInfo;
import ic2.core.block.base.util.info.SourceTierInfo;
import ic2.core.block.base.util.info.misc.IEmitterTile;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;
import net.minecraftforge.common.MinecraftForge;

public abstract class TileEntityTransformer extends TileEntityBlock implements ITickable, IEUStorage, IEmitterTile, IEnergySink, IMultiEnergySource {

    /**
     * Packet sizes in EU; they set the injection limit, the offered packet and both tiers.
     */
    public int lowOutput;
    public int highOutput;
    public int maxEnergy;
    /**
     * Buffered EU; injectEnergy clamps it to maxEnergy.
     */
    @NetworkField(
            index = 3,
            override = true
    )
    public int energy = 0;
    /**
     * True while a load event has been posted without a matching unload event.
     */
    public boolean addedToEnergyNet = false;

    public TileEntityTransformer(int low, int high, int max) {
        this.lowOutput = low;
        this.highOutput = high;
        this.maxEnergy = max;
        this.addGuiFields(new String[]{"energy"});
        this.addInfos(new SinkTierInfo(this), new MaxInputInfo(this), new EnergyInfo(this), new EmitterInfo(this), new SourceTierInfo(this), new EnergyPacketInfo(this));
    }

    @Override
    protected void addComparators(ComparatorManager manager) {
        manager.addComparatorMode(new ComparatorEUStorage(this));
    }

    @Override
    public int getOutput() {
        // After each redstone change, active is set to match redstone, so the high packet is
        // offered while powered.
        return this.getActive() ? this.highOutput : this.lowOutput;
    }

    @Override
    public int getMaxEU() {
        return this.maxEnergy;
    }

    @Override
    public int getStoredEU() {
        return this.energy;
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

    @Override
    public void onLoaded() {
        super.onLoaded();
        // Only the simulating side registers with the energy net.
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

    public void func_73660_a() {
        this.handleRedstone();
    }

    @Override
    public boolean canUpdate() {
        return this.isSimulating();
    }

    @Override
    public boolean needsInitialRedstoneUpdate() {
        return true;
    }

    @Override
    public void handleRedstone() {
        // When an update is pending, reads whether the world powers this position; a change
        // re-registers the tile and sets active, so the side, tier and packet methods switch modes
        // together.
        if (this.needsRedstoneUpdate) {
            boolean newValue = this.field_145850_b.func_175640_z(this.func_174877_v());
            if (newValue != this.redstone) {
                if (this.addedToEnergyNet) {
                    MinecraftForge.EVENT_BUS.post(new EnergyTileUnloadEvent(this));
                }

                // The unload is posted before redstone changes and the load after, so the net
                // drops the old sides and reads the new ones.
                this.addedToEnergyNet = false;
                this.redstone = newValue;
                MinecraftForge.EVENT_BUS.post(new EnergyTileLoadEvent(this));
                this.addedToEnergyNet = true;
                this.setActive(this.redstone);
            }
        }

    }

    @Override
    public void setFacing(EnumFacing facing) {
        if (this.addedToEnergyNet) {
            MinecraftForge.EVENT_BUS.post(new EnergyTileUnloadEvent(this));
        }
        addedToEnergyNet = false;
        super.setFacing(facing);

        MinecraftForge.EVENT_BUS.post(new EnergyTileLoadEvent(this));
        addedToEnergyNet = true;
    }

    @Override
    public boolean acceptsEnergyFrom(IEnergyEmitter emitter, EnumFacing side) {
        // Unpowered, input comes only through the front; powered, through every other face.
        return this.redstone ? this.getFacing() != side : this.getFacing() == side;
    }

    @Override
    public double getDemandedEnergy() {
        return (double)(this.maxEnergy - this.energy);
    }

    @Override
    public int getSinkTier() {
        // Sink tier follows the accepted packet size: lowOutput when active, highOutput when not.
        return this.getActive() ? EnergyNet.instance.getTierFromPower((double)this.lowOutput) : EnergyNet.instance.getTierFromPower((double)this.highOutput);
    }

    @Override
    public double injectEnergy(EnumFacing directionFrom, double amount, double voltage) {
        // Accepts only a positive packet no larger than the current input size, and returns 0
        // otherwise. Example: maxEnergy 1000, 900 stored and a 128 packet give 1028, so 28 EU is
        // returned and energy clamps to 1000.
        if (!(amount > (double)(this.redstone ? this.lowOutput : this.highOutput)) && !(amount <= 0.0D)) {
            this.energy = (int)((double)this.energy + amount);
            int re = 0;
            if (this.energy > this.maxEnergy) {
                re = this.energy - this.maxEnergy;
                this.energy = this.maxEnergy;
            }

            this.getNetwork().updateTileGuiField(this, "energy");
            return (double)re;
        } else {
            return 0.0D;
        }
    }

    @Override
    public double getOfferedEnergy() {
        // A packet is offered only when a full one is buffered: with lowOutput 32 and 20 stored,
        // nothing is offered.
        if (this.getActive()) {
            if (this.energy >= this.highOutput) {
                return (double)this.highOutput;
            }
        } else if (this.energy >= this.lowOutput) {
            return (double)this.lowOutput;
        }

        return 0.0D;
    }

    @Override
    public void drawEnergy(double amount) {
        // The subtraction is truncated to int before it is stored.
        this.energy = (int)((double)this.energy - amount);
        this.getNetwork().updateTileGuiField(this, "energy");
    }

    @Override
    public int getSourceTier() {
        return this.getActive() ? EnergyNet.instance.getTierFromPower((double)this.highOutput) : EnergyNet.instance.getTierFromPower((double)this.lowOutput);
    }

    @Override
    public boolean emitsEnergyTo(IEnergyAcceptor receiver, EnumFacing side) {
        return this.redstone ? this.getFacing() == side : this.getFacing() != side;
    }

    @Override
    public boolean sendMultipleEnergyPackets() {
        // Unpowered, each offer goes out as four lowOutput packets; powered, as a single
        // highOutput packet.
        return !this.redstone;
    }

    @Override
    public int getMultipleEnergyPacketAmount() {
        return this.redstone ? 1 : 4;
    }

    @Override
    public boolean canRemoveBlock(EntityPlayer player) {
        return true;
    }

    @Override
    public boolean canSetFacing(EntityPlayer player, EnumFacing facing) {
        return this.getFacing() != facing;
    }
}
