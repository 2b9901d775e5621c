/*
 * A personal energy store that joins the IC2 energy net as both sink and source. It takes energy
 * on every side except its facing and emits only through its facing. The nested EnergyStorage
 * holds tier, capacity and charge, and every change to it calls back into the tile's updateStorage
 * to push the "storage" network field to open GUIs. The base-class flags allowInjection,
 * allowExtraction and allowView gate net membership, reported EU and GUI access. onChange,
 * setFacing, onLoaded and onUnloaded post unload/load events so the net sees current flags and
 * sides, while ticks feed EnergyStorage.update to work the two item slots.
 */
package ic2.core.block.personal.tile;

import ic2.api.classic.network.INetworkFieldData;
import ic2.api.classic.network.adv.IInputBuffer;
import ic2.api.classic.network.adv.IOutputBuffer;
import ic2.api.classic.network.adv.NetworkField;
import ic2.api.classic.tile.machine.IEUStorage;
import ic2.api.energy.EnergyNet;
import ic2.api.energy.event.EnergyTileLoadEvent;
import ic2.api.energy.event.EnergyTileUnloadEvent;
import ic2.api.energy.tile.IEnergyAcceptor;
import ic2.api.energy.tile.IEnergyEmitter;
import ic2.api.energy.tile.IEnergySink;
import ic2.api.energy.tile.IEnergySource;
import ic2.api.item.ElectricItem;
import ic2.api.tile.IEnergyStorage;
import ic2.core.block.base.util.comparator.ComparatorManager;
import ic2.core.block.base.util.comparator.comparators.ComparatorEUStorage;
import ic2.core.block.personal.base.TileEntityPersonalStorageBase;
import ic2.core.block.personal.base.misc.FilteredPersonalInventory;
import ic2.core.block.personal.base.misc.IPersonalEnergyStorage;
import ic2.core.block.personal.base.misc.IPersonalInventory;
import ic2.core.block.personal.base.misc.PersonalInventory;
import ic2.core.block.personal.container.ContainerPersonalEnergyStorage;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.inventory.gui.GuiComponentContainer;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.util.obj.IItemContainer;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;
import net.minecraftforge.common.MinecraftForge;

public class TileEntityPersonalEnergyStorage
        extends TileEntityPersonalStorageBase
        implements IPersonalEnergyStorage, IEnergySink, IEUStorage, ITickable, IItemContainer, IEnergySource {

    /**
     * Synced as network field 8; the constructor registers it under the name "storage" so
     * updateTileGuiField can find it by that name.
     */
    @NetworkField(index = 8)
    public EnergyStorage storage = new EnergyStorage(this);
    /**
     * Two slots, used by EnergyStorage.update: slot 0 receives charge, slot 1 supplies it.
     */
    public PersonalInventory inventory = new FilteredPersonalInventory(2);

    /**
     * True while a load event is posted without a matching unload; checked before posting so the
     * tile is not registered or removed twice.
     */
    private boolean addedToEnet = false;

    public TileEntityPersonalEnergyStorage() {
        this.addNetworkFields("storage");
    }

    @Override
    protected void addComparators(ComparatorManager manager) {
        manager.addComparatorMode(new ComparatorEUStorage(this));
    }

    @Override
    public boolean allowExtraction() {
        return true;
    }

    @Override
    public LocaleComp getBlockName() {
        return this.storage.getSubType();
    }

    @Override
    public int getStoredEU() {
        // Reports zero when viewing is not allowed, so anything reading through IEUStorage sees an
        // empty store.
        return this.allowView ? this.storage.stored : 0;
    }

    @Override
    public int getMaxEU() {
        return this.allowView ? this.storage.maxEnergy : 0;
    }

    @Override
    public void onChange(int type) {
        // Type 1 wipes items and energy. Types 2 and 3 run the same re-registration: unload if
        // registered, then load only if injection or extraction is still allowed. For example,
        // turning both flags off leaves the tile out of the net.
        if (type == 1) {
            this.inventory.clear();
            this.storage.setStored(0);
        } else if (type == 2) {
            boolean enetResult = this.allowInjection || this.allowExtraction;
            if (this.addedToEnet) {
                this.addedToEnet = false;
                MinecraftForge.EVENT_BUS.post(new EnergyTileUnloadEvent(this));
            }
            if (enetResult) {
                this.addedToEnet = true;
                MinecraftForge.EVENT_BUS.post(new EnergyTileLoadEvent(this));
            }
        } else if (type == 3) {
            boolean enetResult = this.allowInjection || this.allowExtraction;
            if (this.addedToEnet) {
                this.addedToEnet = false;
                MinecraftForge.EVENT_BUS.post(new EnergyTileUnloadEvent(this));
            }
            if (enetResult) {
                this.addedToEnet = true;
                MinecraftForge.EVENT_BUS.post(new EnergyTileLoadEvent(this));
            }
        }
    }

    @Override
    public void setFacing(EnumFacing facing) {
        // The facing decides which side emits and which refuses input, so the tile leaves the net
        // before the change and rejoins after it, letting the net rebuild its links with the new
        // side.
        if(this.addedToEnet) {
            MinecraftForge.EVENT_BUS.post(new EnergyTileUnloadEvent(this));
        }
        this.addedToEnet = false;
        super.setFacing(facing);
        if(this.allowExtraction || this.allowInjection) {
            MinecraftForge.EVENT_BUS.post(new EnergyTileLoadEvent(this));
            this.addedToEnet = true;
        }
    }

    public void setType(int maxTier, int maxEnergy) {
        this.storage.setType(maxTier, maxEnergy);
    }

    @Override
    public List<ItemStack> getDrops() {
        List<ItemStack> list = new ArrayList<>();
        list.add(this.storage.getDrop());
        return list;
    }

    @Override
    public boolean acceptsEnergyFrom(IEnergyEmitter emitter, EnumFacing side) {
        // Input is accepted on every side but the facing, which is the output side.
        return this.allowInjection && side != this.getFacing();
    }

    @Override
    public double getDemandedEnergy() {
        // Demand is the free space, e.g. 600000 capacity with 450000 stored demands 150000.
        return this.allowInjection ? this.storage.getCapacity() - this.storage.getStored() : 0;
    }

    @Override
    public int getSinkTier() {
        // Fixed tier; packet size is limited in injectEnergy through getMaxInput instead.
        return 13;
    }

    @Override
    public double injectEnergy(EnumFacing directionFrom, double amount, double voltage) {
        // A negative amount, or one above the tier's packet size, is refused whole by handing the
        // entire amount back as unused.
        if (!this.allowInjection || amount > this.storage.getMaxInput() || amount < 0) {
            return amount;
        }
        // Returns the overflow that did not fit, which the net treats as not consumed.
        return this.storage.charge(amount);
    }

    @Override
    public boolean emitsEnergyTo(IEnergyAcceptor receiver, EnumFacing side) {
        return this.allowExtraction && side == this.getFacing();
    }

    @Override
    public double getOfferedEnergy() {
        // The offer is capped both by the tier's packet size and by the charge held.
        return this.allowExtraction ? Math.min(this.storage.getMaxInput(), storage.getStored()) : 0;
    }

    @Override
    public void drawEnergy(double amount) {
        if (this.allowExtraction && amount > 0) {
            // Non-positive requests are ignored; discharge clamps the charge at zero.
            this.storage.discharge(amount);
        }
    }

    @Override
    public int getSourceTier() {
        return this.storage.getTier();
    }

    @Override
    public IEnergyStorage getStorage(UUID user) {
        // Callers without access get null instead of the storage object.
        if (this.canAccess(user)) {
            return this.storage;
        }
        return null;
    }

    public void updateStorage() {
        // Called after every change inside EnergyStorage so open GUIs show the new values.
        this.getNetwork().updateTileGuiField(this, "storage");
    }

    @Override
    public ContainerIC2 getGuiContainer(EntityPlayer player) {
        // Users with access get a container built with false as its last argument. Other players
        // get one with true only if viewing is allowed, and otherwise get none.
        if (this.canAccess(player.func_110124_au())) { return new ContainerPersonalEnergyStorage(player.field_71071_by, this, false); }
        if (this.allowView) { return new ContainerPersonalEnergyStorage(player.field_71071_by, this, true); }
        return null;
    }

    @Override
    public Class<? extends GuiScreen> getGuiClass(EntityPlayer player) {
        if (this.canAccess(player.func_110124_au()) || this.allowView) {
            return (Class<? extends GuiScreen>) (Class) GuiComponentContainer.class;
        }
        return null;
    }

    @Override
    public void onLoaded() {
        super.onLoaded();
        // Registers only while simulating, only once, and only if some energy flow is allowed.
        if ((this.allowInjection || this.allowExtraction) && this.isSimulating() && !this.addedToEnet) {
            MinecraftForge.EVENT_BUS.post(new EnergyTileLoadEvent(this));
            this.addedToEnet = true;
        }
    }

    @Override
    public void onUnloaded() {
        // Unregisters before the base class unloads, while the tile is still in its usable state.
        if (this.isSimulating() && this.addedToEnet) {
            MinecraftForge.EVENT_BUS.post(new EnergyTileUnloadEvent(this));
            this.addedToEnet = false;
        }
        super.onUnloaded();
    }

    @Override
    public boolean canRemoveBlock(EntityPlayer player) {
        // Removal needs access and empty slots. The drop is a plain copy of the type's item, so
        // stored charge is not put on it.
        return this.canAccess(player.func_110124_au()) && this.inventory.isInvEmpty();
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        // Inventory and energy live in separate subtags matching the names written by
        // func_189515_b.
        this.inventory.readFromNBT(nbt.func_74775_l("Inventory"));
        this.storage.readFromNBT(nbt.func_74775_l("Storage"));
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        this.inventory.writeToNBT(getTag(nbt, "Inventory"));
        this.storage.writeToNBT(getTag(nbt, "Storage"));
        return nbt;
    }

    @Override
    public void func_73660_a() {
        // Each tick hands the slot work to the storage.
        this.storage.update();
    }

    @Override
    public boolean canUpdate() {
        return this.isSimulating();
    }

    /**
     * Holds the tier, capacity and charge and does the slot work. Every mutator calls back into
     * the owning tile so the GUI field is resent.
     */
    public static class EnergyStorage implements IEnergyStorage, INetworkFieldData {

        public int tier;
        public int maxEnergy;
        public int stored;
        /**
         * Cached packet size for the tier; -1 means not yet computed, and setType resets it.
         */
        public int maxIn = -1;
        /**
         * Owning tile. It is null with the no-argument constructor, so methods that call
         * updateStorage need the other constructor.
         */
        public TileEntityPersonalEnergyStorage storage;

        public EnergyStorage() {
        }

        public EnergyStorage(TileEntityPersonalEnergyStorage personal) {
            this.storage = personal;
        }

        public LocaleComp getSubType() {
            // Only the three exact tier and capacity pairs map to named variants; any other pair
            // gets the generic name.
            if (this.tier == 1 && this.maxEnergy == 30000) { return Ic2BlockLang.personalBatbox; }
            if (this.tier == 2 && this.maxEnergy == 600000) { return Ic2BlockLang.personalMFE; }
            if (this.tier == 3 && this.maxEnergy == 10000000) { return Ic2BlockLang.personalMFSU; }
            return Ic2BlockLang.personalEnergyStorage;
        }

        public ItemStack getDrop() {
            if (this.tier == 1 && this.maxEnergy == 30000) { return Ic2Items.personalEnergyStorageBatBox.func_77946_l(); }
            if (this.tier == 2 && this.maxEnergy == 600000) { return Ic2Items.personalEnergyStorageMFE.func_77946_l(); }
            if (this.tier == 3 && this.maxEnergy == 10000000) { return Ic2Items.personalEnergyStorageMFSU.func_77946_l(); }
            return Ic2Items.personalEnergyStorage.func_77946_l();
        }

        public int getType() {
            // Index 0 to 2 for the known pairs; unknown pairs also give 0, the same as the first
            // pair.
            if (this.tier == 1 && this.maxEnergy == 30000) { return 0; }
            if (this.tier == 2 && this.maxEnergy == 600000) { return 1; }
            if (this.tier == 3 && this.maxEnergy == 10000000) { return 2; }
            return 0;
        }

        public int getTier() {
            return this.tier;
        }

        public int getMaxInput() {
            // Asks the energy net for the tier's power once and reuses it until setType clears the
            // cache.
            if (this.maxIn == -1) {
                this.maxIn = (int) EnergyNet.instance.getPowerFromTier(this.tier);
            }
            return this.maxIn;
        }

        public void setType(int tier, int energy) {
            this.tier = tier;
            this.maxEnergy = energy;
            this.maxIn = -1;
            this.storage.updateStorage();
        }

        @Override
        public int getStored() {
            return this.stored;
        }

        @Override
        public void setStored(int energy) {
            this.stored = energy;
            this.storage.updateStorage();
        }

        @Override
        public int addEnergy(int amount) {
            this.stored += amount;
            this.storage.updateStorage();
            return this.stored;
        }

        public double charge(double amount) {
            // The compound add narrows to int, dropping fractions. Example: capacity 30000, stored
            // 29500, charge 800 gives 30300, so left is 300 and stored is set to 30000.
            this.stored += amount;
            int left = 0;
            if (this.stored >= this.maxEnergy) {
                left = this.stored - this.maxEnergy;
                this.stored = this.maxEnergy;
            }
            this.storage.updateStorage();
            return left;
        }

        public void discharge(double amount) {
            // Subtracts with int narrowing, then clamps at zero so an overdraw leaves an empty
            // store.
            this.stored -= amount;
            if (this.stored < 0) {
                this.stored = 0;
            }
            this.storage.updateStorage();
        }

        @Override
        public int getCapacity() {
            return maxEnergy;
        }

        @Override
        public int getOutput() {
            return 0;
        }

        @Override
        public double getOutputEnergyUnitsPerTick() {
            return 0;
        }

        @Override
        public boolean isTeleporterCompatible(EnumFacing side) {
            return false;
        }

        @Override
        public void read(IInputBuffer buffer) {
            // Must read in the order write() sends: tier as a byte, then stored, then capacity.
            // The cached maxIn is not sent.
            this.tier = buffer.readByte();
            this.stored = buffer.readInt();
            this.maxEnergy = buffer.readInt();
        }

        @Override
        public void write(IOutputBuffer buffer) {
            buffer.writeByte((byte) this.tier);
            buffer.writeInt(this.stored);
            buffer.writeInt(this.maxEnergy);
        }

        public void writeToNBT(NBTTagCompound tag) {
            // Keys must match readFromNBT; missing keys read as 0.
            tag.func_74768_a("Tier", this.tier);
            tag.func_74768_a("Energy", this.stored);
            tag.func_74768_a("MaxEnergy", this.maxEnergy);
        }

        public void readFromNBT(NBTTagCompound tag) {
            this.tier = tag.func_74762_e("Tier");
            this.stored = tag.func_74762_e("Energy");
            this.maxEnergy = tag.func_74762_e("MaxEnergy");
        }

        public float getChargeLevel() {
            // The fraction of capacity is capped at 1. With zero capacity, a positive charge caps
            // to 1, while an empty store gives NaN.
            float charge = (float) this.stored / (float) this.maxEnergy;
            if (charge > 1.0f) {
                charge = 1.0f;
            }
            return charge;
        }

        public void update() {
            IPersonalInventory inv = this.storage.inventory;
            // slot 0 charges an item, slot 1 feeds energy from an item or redstone
            if (this.stored > 0 && inv.getStackInSlot(0) != null) {
                // Charges the slot 0 item with up to all stored energy at this tier, then
                // subtracts what it actually took.
                int removed = (int) ElectricItem.manager.charge(inv.getStackInSlot(0), this.stored, this.tier, false, false);
                this.stored -= removed;
                if (removed > 0) {
                    this.storage.updateStorage();
                }
            }
            // Slot 1 is only used while there is free space.
            if (this.maxEnergy - this.stored > 0 && inv.getStackInSlot(1) != null) {
                Item item = inv.getStackInSlot(1).func_77973_b();
                boolean removeItem = false;
                // Redstone adds 500, a redstone block 5000 and the single-use battery 1000, each
                // using up one item per tick.
                if (item == Items.field_151137_ax) {
                    this.stored += 500;
                    removeItem = true;
                } else if (item == Item.func_150898_a(Blocks.field_150451_bX)) {
                    this.stored += 5000;
                    removeItem = true;
                } else if (item == Ic2Items.suBattery.func_77973_b()) {
                    this.stored += 1000;
                    removeItem = true;
                } else {
                    // Other items are treated as electric items and drained by up to the free
                    // space at this tier.
                    int added = (int) ElectricItem.manager.discharge(inv.getStackInSlot(1), this.maxEnergy - this.stored, this.tier, false, true, false);
                    this.stored += added;
                    if (added > 0) {
                        this.storage.updateStorage();
                    }
                }
                if (removeItem) {
                    // Removes one item from the stack in slot 1 and resends the storage field.
                    inv.getStackInSlot(1).func_190918_g(1);
                    this.storage.updateStorage();
                }
            }
        }
    }
}
