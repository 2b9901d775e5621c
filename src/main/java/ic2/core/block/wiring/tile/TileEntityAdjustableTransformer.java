/*
 * Energy sits in one int buffer shared by the sink and source sides. Its capacity is packet size
 * times packet count, so the net refills at most what one tick can send. It posts the energy net
 * load event on the simulating side only, and the unload event only if it joined. Size, count and
 * buffer are saved to NBT, while only size and count are synced to the screen.
 */
package ic2.core.block.wiring.tile;

import ic2.api.classic.network.INetworkClientTileEventListener;
import ic2.api.classic.network.adv.NetworkField;
import ic2.api.classic.tile.machine.IEUStorage;
import ic2.api.energy.EnergyNet;
import ic2.api.energy.event.EnergyTileLoadEvent;
import ic2.api.energy.event.EnergyTileUnloadEvent;
import ic2.api.energy.tile.IEnergyAcceptor;
import ic2.api.energy.tile.IEnergyEmitter;
import ic2.api.energy.tile.IEnergySink;
import ic2.api.energy.tile.IMultiEnergySource;
import ic2.core.block.base.tile.TileEntityBlock;
import ic2.core.block.wiring.container.ContainerAdjustableTransformer;
import ic2.core.inventory.base.IHasGui;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.inventory.gui.GuiComponentContainer;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.MinecraftForge;

// Takes packets of any size on every side but its front, holds what it sends in a tick, and sends its packet
// count of packets of its size out of its front while it has the energy. The screen's buttons send
// 0 (packet count) and 1 (packet size) with the amount to add.
public class TileEntityAdjustableTransformer extends TileEntityBlock implements IHasGui, IEnergySink, IMultiEnergySource, IEUStorage, INetworkClientTileEventListener {

    /**
     * Packet size in EU; indexes 3 and 4 key the two synced fields.
     */
    @NetworkField(index = 3)
    public int energyPacket = 32;
    @NetworkField(index = 4)
    public int packetCount = 1;
    /**
     * Buffered EU; saved, but not a network field.
     */
    public int energy;
    /**
     * Set only when the load event was posted, so the unload event is never posted without it.
     */
    public boolean addedToEnergyNet = false;

    public TileEntityAdjustableTransformer() {
        this.addGuiFields("energyPacket", "packetCount");
    }

    @Override
    public LocaleComp getBlockName() {
        return Ic2BlockLang.transformerAdjustable;
    }

    @Override
    public void onNetworkEvent(EntityPlayer player, int event, int value) {
        if (event == 0) {
            // Floored at 1: a count of 1 with value -10 stays 1, and a count of 3 with +1 becomes
            // 4.
            this.packetCount = Math.max(1, this.packetCount + value);
            // Pushes the new value to the screen.
            this.getNetwork().updateTileGuiField(this, "packetCount");
        } else if (event == 1) {
            // Same floor for the size: 32 with -64 becomes 1.
            this.energyPacket = Math.max(1, this.energyPacket + value);
            this.getNetwork().updateTileGuiField(this, "energyPacket");
        }
    }

    @Override
    public int getStoredEU() {
        return this.energy;
    }

    @Override
    public int getMaxEU() {
        // Size 32 with count 4 gives a capacity of 128.
        return this.energyPacket * this.packetCount;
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
        // Any side except the front accepts.
        return side != this.getFacing();
    }

    @Override
    public double getDemandedEnergy() {
        // Clamped at 0 because lowering size or count can leave energy above the new capacity.
        // With 100 stored and capacity cut to 64, demand is 0, not -36.
        return Math.max(0, this.getMaxEU() - this.energy);
    }

    @Override
    public int getSinkTier() {
        // Highest tier, so input of any voltage is taken.
        return Integer.MAX_VALUE;
    }

    @Override
    public double injectEnergy(EnumFacing directionFrom, double amount, double voltage) {
        // Only the whole part is stored and the fraction is handed back: 10.75 in adds 10 and
        // returns 0.75.
        this.energy += (int) amount;
        return amount - (int) amount;
    }

    @Override
    public boolean emitsEnergyTo(IEnergyAcceptor receiver, EnumFacing side) {
        return side == this.getFacing();
    }

    @Override
    public double getOfferedEnergy() {
        // Offers one full packet or nothing. With size 32, 40 stored offers 32 and 31 stored
        // offers 0.
        return this.energy >= this.energyPacket ? this.energyPacket : 0;
    }

    @Override
    public void drawEnergy(double amount) {
        // Removes only the whole part of the amount drawn.
        this.energy -= (int) amount;
    }

    @Override
    public int getSourceTier() {
        // The tier follows the packet size through the energy net's power-to-tier lookup.
        return EnergyNet.instance.getTierFromPower(this.energyPacket);
    }

    @Override
    public boolean sendMultipleEnergyPackets() {
        // Always multiple packets; the count comes from packetCount below.
        return true;
    }

    @Override
    public int getMultipleEnergyPacketAmount() {
        return this.packetCount;
    }

    @Override
    public ContainerIC2 getGuiContainer(EntityPlayer player) {
        return new ContainerAdjustableTransformer(this, player.field_71071_by);
    }

    @Override
    public Class<? extends GuiScreen> getGuiClass(EntityPlayer player) {
        return GuiComponentContainer.class;
    }

    @Override
    public void onGuiClosed(EntityPlayer player) {
    }

    @Override
    public boolean canInteractWith(EntityPlayer player) {
        return !this.func_145837_r();
    }

    @Override
    public boolean hasGui(EntityPlayer player) {
        return true;
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        this.energyPacket = nbt.func_74762_e("EnergyPacket");
        this.packetCount = nbt.func_74762_e("PacketCount");
        this.energy = nbt.func_74762_e("Energy");
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        // These keys must match the ones read back above.
        nbt.func_74768_a("EnergyPacket", this.energyPacket);
        nbt.func_74768_a("PacketCount", this.packetCount);
        nbt.func_74768_a("Energy", this.energy);
        return nbt;
    }
}
