/*
 * Subclasses fill fuel in gainFuel and turn it into storage in gainEnergy. The tick calls them in
 * that order, then caps storage at maxStorage. The shared storage field is filled by production,
 * drained by item charging and by the net through drawEnergy, and reported to the GUI, comparators
 * and info views. The active state and its looping sound follow gainEnergy, with an optional hold
 * after production stops. Registration with the energy net happens once, on load, where the world
 * simulates.
 */
package ic2.core.block.base.tile;

import ic2.api.classic.audio.PositionSpec;
import ic2.api.classic.network.adv.NetworkField;
import ic2.api.classic.tile.machine.IEUStorage;
import ic2.api.energy.EnergyNet;
import ic2.api.energy.event.EnergyTileLoadEvent;
import ic2.api.energy.event.EnergyTileUnloadEvent;
import ic2.api.energy.tile.IEnergyAcceptor;
import ic2.api.energy.tile.IMultiEnergySource;
import ic2.api.classic.energy.tile.IEnergySourceInfo;
import ic2.api.item.ElectricItem;
import ic2.core.IC2;
import ic2.core.audio.AudioSource;
import ic2.core.block.base.util.comparator.ComparatorManager;
import ic2.core.block.base.util.comparator.comparators.ComparatorEUStorage;
import ic2.core.block.base.util.info.EmitterInfo;
import ic2.core.block.base.util.info.EnergyInfo;
import ic2.core.block.base.util.info.SourceTierInfo;
import ic2.core.block.base.util.info.misc.IEmitterTile;
import ic2.core.inventory.base.IHasGui;
import ic2.core.inventory.gui.GuiComponentContainer;
import ic2.core.util.math.Box2D;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;

// a generator: each tick it takes fuel while it needs some, makes energy into its storage, charges
// the item in slot 0 and offers the net what it holds, its production a tick in packets of up to what
// it sends a tick and its tier takes
public abstract class TileEntityGeneratorBase extends TileEntityMachine implements ITickable, IHasGui, IEnergySourceInfo, IEUStorage, IEmitterTile, IMultiEnergySource {

    @NetworkField(index = 3)
    public int storage = 0;
    @NetworkField(index = 4)
    public int fuel = 0;
    @NetworkField(index = 5)
    public int production = 0;
    @NetworkField(index = 6)
    public int maxStorage = 0;
    public int tier = 1;
    int activeTicks = 0;
    boolean addedToEnet = false;

    public TileEntityGeneratorBase(int slots) {
        super(slots);
        this.addGuiFields("storage", "fuel", "production", "maxStorage");
        this.addInfos(new EnergyInfo(this), new EmitterInfo(this), new SourceTierInfo(this));
    }

    public abstract boolean gainEnergy();

    public abstract boolean gainFuel();

    public abstract ResourceLocation getTexture();

    public abstract Box2D getEnergyBox();

    public boolean needsFuel() {
        // Asks for fuel only when it has run out and there is still room for a full tick of
        // production.
        return this.fuel <= 0 && this.storage + this.production <= this.maxStorage;
    }

    // whether it stays active for getDelay() ticks after it stops making energy
    public boolean delayActiveUpdate() {
        return false;
    }

    public int getDelay() {
        return 0;
    }

    public ResourceLocation getOperationSoundFile() {
        return null;
    }

    @Override
    public void func_73660_a() {
        // Fuel comes first, so a tick that refuels can already produce.
        if (this.needsFuel()) {
            this.gainFuel();
        }
        boolean active = this.gainEnergy();
        // Caps at the capacity in case gainEnergy overshot.
        if (this.storage > this.maxStorage) {
            this.storage = this.maxStorage;
        }
        // The size check keeps generators without slots from reading slot 0.
        if (this.storage > 0 && this.inventory.size() > 0 && !this.inventory.get(0).func_190926_b()) {
            this.storage -= (int) ElectricItem.manager.charge(this.inventory.get(0), this.storage, this.tier, false, false);
        }
        this.getNetwork().updateTileGuiField(this, "storage");
        if (active) {
            // If delayActiveUpdate gives a 20 tick delay, the machine stays active 20 ticks after
            // production stops. Without it, activeTicks is 0 and it turns inactive on the first
            // idle tick.
            this.activeTicks = this.delayActiveUpdate() ? this.getDelay() : 0;
        } else if (this.activeTicks > 0) {
            this.activeTicks--;
            active = true;
        }
        // Calls setActive only on a change.
        if (active != this.getActive()) {
            this.setActive(active);
        }
        this.updateComparators();
    }

    @Override
    protected void addComparators(ComparatorManager manager) {
        super.addComparators(manager);
        manager.addComparatorMode(new ComparatorEUStorage(this));
    }

    @Override
    public void onNetworkUpdate(String field) {
        super.onNetworkUpdate(field);
        // When the active flag changes, any running sound is dropped. A looping one starts only
        // when active and the subclass names a sound file.
        if (field.equals("isActive") && this.getOperationSoundFile() != null) {
            IC2.audioManager.removeSources(this);
            AudioSource source = this.getActive() ? IC2.audioManager.createSource(this, PositionSpec.Center, this.getOperationSoundFile(), true, false, IC2.audioManager.getDefaultVolume()) : null;
            if (source != null) {
                source.play();
            }
        }
    }

    @Override
    public void onLoaded() {
        super.onLoaded();
        // The flag stops a second load from registering the tile twice.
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
        IC2.audioManager.removeSources(this);
        super.onUnloaded();
    }

    @Override
    public int getMaxSendingEnergy() {
        return this.production;
    }

    @Override
    public boolean emitsEnergyTo(IEnergyAcceptor receiver, EnumFacing side) {
        return true;
    }

    @Override
    public double getOfferedEnergy() {
        // Production 100, a tier whose power is 32, and 500 stored give packets of 32.
        return Math.min(this.storage, Math.min(this.getMaxSendingEnergy(), EnergyNet.instance.getPowerFromTier(this.getSourceTier())));
    }

    @Override
    public boolean sendMultipleEnergyPackets() {
        return true;
    }

    @Override
    public int getMultipleEnergyPacketAmount() {
        // The number of packets is ceil(production / tier power), so 100 / 32 gives 4. A
        // production of 0 still gives 1.
        return Math.max(1, (int) Math.ceil(this.production / EnergyNet.instance.getPowerFromTier(this.getSourceTier())));
    }

    @Override
    public void drawEnergy(double amount) {
        // The drawn amount is truncated to int before it is subtracted.
        this.storage -= (int) amount;
    }

    @Override
    public int getSourceTier() {
        return this.tier;
    }

    @Override
    public int getOutput() {
        return this.production;
    }

    @Override
    public int getStoredEU() {
        return this.storage;
    }

    @Override
    public int getMaxEU() {
        return this.maxStorage;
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
        // Only storage and fuel are saved, under capitalised keys. Production, maxStorage and tier
        // are left to the subclass.
        this.storage = nbt.func_74762_e("Storage");
        this.fuel = nbt.func_74762_e("Fuel");
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        nbt.func_74768_a("Storage", this.storage);
        nbt.func_74768_a("Fuel", this.fuel);
        return nbt;
    }
}
