/*
 * Nothing is stored: the offer is always the packet size, and drawEnergy does nothing, so output
 * never runs out. Size and count are synced to the screen and saved under their own keys. The tile
 * posts the energy net load event on the simulating side only, and the unload event only if it
 * joined.
 */
package ic2.core.block.wiring.tile;

import ic2.api.classic.network.INetworkClientTileEventListener;
import ic2.api.classic.network.adv.NetworkField;
import ic2.api.energy.EnergyNet;
import ic2.api.energy.event.EnergyTileLoadEvent;
import ic2.api.energy.event.EnergyTileUnloadEvent;
import ic2.api.energy.tile.IEnergyAcceptor;
import ic2.api.energy.tile.IMultiEnergySource;
import ic2.core.block.base.tile.TileEntityBlock;
import ic2.core.block.wiring.container.ContainerCreativeEnergyStorage;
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

// An endless source: each tick it sends its packet count of packets of its size out of its front.
// The screen's buttons send 0 (packet count) and 1 (packet size) with the amount to add.
public class TileEntityCreativeEnergyStorage extends TileEntityBlock implements IHasGui, IMultiEnergySource, INetworkClientTileEventListener {

    /**
     * Packet size in EU, 32 until changed.
     */
    @NetworkField(index = 3)
    public int offer = 32;
    @NetworkField(index = 4)
    public int packets = 1;
    /**
     * Set only when the load event was posted, so the unload event is never posted without it.
     */
    public boolean addedToEnergyNet = false;

    public TileEntityCreativeEnergyStorage() {
        this.addGuiFields("offer", "packets");
    }

    @Override
    public LocaleComp getBlockName() {
        return Ic2BlockLang.creativeBox;
    }

    @Override
    public void onNetworkEvent(EntityPlayer player, int event, int value) {
        if (event == 0) {
            // Floored at 1, so neither setting drops below 1: 5 with -10 becomes 1.
            this.packets = Math.max(1, this.packets + value);
            this.getNetwork().updateTileGuiField(this, "packets");
        } else if (event == 1) {
            this.offer = Math.max(1, this.offer + value);
            this.getNetwork().updateTileGuiField(this, "offer");
        }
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
    public boolean emitsEnergyTo(IEnergyAcceptor receiver, EnumFacing side) {
        // Only the front sends.
        return side == this.getFacing();
    }

    @Override
    public double getOfferedEnergy() {
        // The full packet size every time, whatever was drawn before.
        return this.offer;
    }

    @Override
    public void drawEnergy(double amount) {
    }

    @Override
    public int getSourceTier() {
        // The tier follows the packet size through the energy net's power-to-tier lookup.
        return EnergyNet.instance.getTierFromPower(this.offer);
    }

    @Override
    public boolean sendMultipleEnergyPackets() {
        // Always multiple packets; the count comes from packets.
        return true;
    }

    @Override
    public int getMultipleEnergyPacketAmount() {
        return this.packets;
    }

    @Override
    public ContainerIC2 getGuiContainer(EntityPlayer player) {
        return new ContainerCreativeEnergyStorage(player.field_71071_by, this);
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
        // These keys must match the ones written below.
        this.offer = nbt.func_74762_e("Offer");
        this.packets = nbt.func_74762_e("Packets");
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        nbt.func_74768_a("Offer", this.offer);
        nbt.func_74768_a("Packets", this.packets);
        return nbt;
    }
}
