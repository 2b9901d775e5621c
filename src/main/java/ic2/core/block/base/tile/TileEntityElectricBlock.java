/*
 * Each tick it charges slot 0 from the storage, then refills the storage from slot 1. It then
 * recomputes the redstone output and updates the world only when that output flips. Every change
 * to the stored energy goes through setEnergy, so the GUI always sees it. The energy-net source
 * and sink, the teleporter storage view and IEUStorage all read and write that same field. The
 * redstone mode cycles through client event 0 and is saved to NBT along with the energy.
 */
package ic2.core.block.base.tile;

import ic2.api.classic.network.adv.NetworkField;
import ic2.api.classic.tile.machine.IEUStorage;
import ic2.api.energy.event.EnergyTileLoadEvent;
import ic2.api.energy.event.EnergyTileUnloadEvent;
import ic2.api.energy.tile.IEnergyAcceptor;
import ic2.api.energy.tile.IEnergyEmitter;
import ic2.api.energy.tile.IEnergySink;
import ic2.api.energy.tile.IEnergySource;
import ic2.api.info.Info;
import ic2.api.item.ElectricItem;
import ic2.api.item.IElectricItem;
import ic2.api.network.INetworkClientTileEntityEventListener;
import ic2.api.tile.IEnergyStorage;
import ic2.core.RotationList;
import ic2.core.block.wiring.container.ContainerElectricBlock;
import ic2.core.inventory.base.IHasGui;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.inventory.filters.ArrayFilter;
import ic2.core.inventory.filters.BasicItemFilter;
import ic2.core.inventory.filters.CommonFilters;
import ic2.core.inventory.gui.GuiComponentContainer;
import ic2.core.inventory.management.AccessRule;
import ic2.core.inventory.management.InventoryHandler;
import ic2.core.inventory.management.SlotType;
import ic2.core.platform.lang.components.base.LangComponentHolder;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.platform.registry.Ic2Resources;
import ic2.core.util.obj.IRedstoneProvider;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;

// Stores energy: takes it on every side but the front and sends it out of the front in packets of its output.
// Slot 0 charges an item, slot 1 feeds the storage from a battery or redstone. Teleporters move its energy.
public abstract class TileEntityElectricBlock extends TileEntityMachine implements ITickable, IHasGui, IEnergySink, IEnergySource, IEUStorage, INetworkClientTileEntityEventListener, IRedstoneProvider, IEnergyStorage {

    // what the redstone mode button switches through: no signal, a signal while full, while partly filled, while empty
    static final LocaleComp[] redstoneModes = {new LangComponentHolder.LocaleGuiComp("gui.ic2.energyStorageRedstoneNone"), new LangComponentHolder.LocaleGuiComp("gui.ic2.energyStorageRedstoneFull"),
            new LangComponentHolder.LocaleGuiComp("gui.ic2.energyStorageRedstonePartial"), new LangComponentHolder.LocaleGuiComp("gui.ic2.energyStorageRedstoneEmpty")};

    /**
     * Used as both the sink tier and the source tier, and as the tier for charging and discharging
     * items.
     */
    public int tier;
    /**
     * The largest packet this block offers the net per call.
     */
    public int output;
    public int maxEnergy;
    @NetworkField(index = 3)
    public int energy = 0;
    @NetworkField(index = 4)
    public byte redstoneMode = 0;
    /**
     * The last emitted redstone state, kept so that neighbours are updated only when it changes.
     */
    boolean emitsRedstone = false;
    public boolean addedToEnergyNet = false;

    public TileEntityElectricBlock(int tier, int output, int maxEnergy) {
        // Two slots: 0 charges an item, 1 discharges one.
        super(2);
        this.tier = tier;
        this.output = output;
        this.maxEnergy = maxEnergy;
        this.addGuiFields("energy", "redstoneMode");
    }

    public abstract int getProcessRate();

    @Override
    protected void addSlots(InventoryHandler handler) {
        handler.registerDefaultSideAccess(AccessRule.Both, RotationList.ALL);
        handler.registerDefaultSlotAccess(AccessRule.Both, 0, 1);
        // The top side reaches slot 0 and the bottom side slot 1. Each slot has its own input and
        // output filter.
        handler.registerDefaultSlotsForSide(RotationList.UP, 0);
        handler.registerDefaultSlotsForSide(RotationList.DOWN, 1);
        handler.registerInputFilter(CommonFilters.ChargeEU, 0);
        handler.registerOutputFilter(CommonFilters.NotChargeEU, 0);
        handler.registerInputFilter(new ArrayFilter(CommonFilters.DischargeEU, new BasicItemFilter(Items.field_151137_ax), new BasicItemFilter(Ic2Items.suBattery)), 1);
        handler.registerOutputFilter(CommonFilters.NotDischargeEU, 1);
        handler.registerSlotType(SlotType.Charge, 0);
        handler.registerSlotType(SlotType.Discharge, 1);
    }

    @Override
    public void func_73660_a() {
        ItemStack charge = this.inventory.get(0);
        if (this.energy > 0 && !charge.func_190926_b()) {
            // Offers all stored energy; the charge call limits what the item actually takes by
            // tier.
            int sent = (int) ElectricItem.manager.charge(charge, this.energy, this.tier, false, false);
            if (sent > 0) {
                this.setEnergy(this.energy - sent);
            }
        }
        ItemStack discharge = this.inventory.get(1);
        // Refills only while not full, and asks a battery for exactly the free room.
        if (this.energy < this.maxEnergy && !discharge.func_190926_b()) {
            if (discharge.func_77973_b() instanceof IElectricItem) {
                int drawn = (int) ElectricItem.manager.discharge(discharge, this.maxEnergy - this.energy, this.tier, false, true, false);
                if (drawn > 0) {
                    this.setEnergy(this.energy + drawn);
                }
            } else {
                // A non-electric item loses one from its stack, and its value is capped at the
                // capacity. At 9990 of 10000, a value of 500 leaves 10000 and the other 490 is
                // lost.
                int value = (int) Info.itemInfo.getEnergyValue(discharge);
                if (value > 0) {
                    discharge.func_190918_g(1);
                    this.setEnergy(Math.min(this.maxEnergy, this.energy + value));
                }
            }
        }
        // Computed every tick, but the world call runs only when the state flips.
        boolean emit = this.shouldEmitRedstone();
        if (emit != this.emitsRedstone) {
            this.emitsRedstone = emit;
            this.field_145850_b.func_175685_c(this.field_174879_c, this.func_145838_q(), true);
        }
    }

    public boolean shouldEmitRedstone() {
        // Mode 1 signals when full, mode 2 when neither empty nor full, and mode 3 when empty.
        // Mode 0 and any other value signal nothing.
        switch (this.redstoneMode) {
            case 1: return this.energy >= this.maxEnergy;
            case 2: return this.energy > 0 && this.energy < this.maxEnergy;
            case 3: return this.energy <= 0;
            default: return false;
        }
    }

    @Override
    public int getRedstoneStrenght(EnumFacing side) {
        // The same strength on every side: full 15 or nothing.
        return this.emitsRedstone ? 15 : 0;
    }

    public LocaleComp getRedstoneMode() {
        return redstoneModes[this.redstoneMode];
    }

    @Override
    public void onNetworkEvent(EntityPlayer player, int event) {
        if (event == 0) {
            // Steps 0→1→2→3→0, since the array has four entries; other event ids are ignored.
            this.redstoneMode = (byte) ((this.redstoneMode + 1) % redstoneModes.length);
            this.getNetwork().updateTileGuiField(this, "redstoneMode");
        }
    }

    /**
     * Sets the value with no bounds check; callers keep it within 0..maxEnergy.
     */
    public void setEnergy(int value) {
        this.energy = value;
        this.getNetwork().updateTileGuiField(this, "energy");
    }

    @Override
    public int getStoredEU() {
        return this.energy;
    }

    @Override
    public int getMaxEU() {
        return this.maxEnergy;
    }

    @Override
    public int getStored() {
        return this.energy;
    }

    @Override
    public void setStored(int energy) {
        // Goes through setEnergy so that teleporter writes also reach the GUI.
        this.setEnergy(energy);
    }

    @Override
    public int addEnergy(int amount) {
        this.setEnergy(this.energy + amount);
        return this.energy;
    }

    @Override
    public int getCapacity() {
        return this.maxEnergy;
    }

    @Override
    public int getOutput() {
        return this.output;
    }

    @Override
    public double getOutputEnergyUnitsPerTick() {
        return this.output;
    }

    @Override
    public boolean isTeleporterCompatible(EnumFacing side) {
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
        // Accepts on every side but the facing, and emitsEnergyTo uses only the facing, so no side
        // both sends and receives.
        return side != this.getFacing();
    }

    @Override
    public double getDemandedEnergy() {
        return this.maxEnergy - this.energy;
    }

    @Override
    public int getSinkTier() {
        return this.tier;
    }

    @Override
    public double injectEnergy(EnumFacing directionFrom, double amount, double voltage) {
        int left = 0;
        // Sums first, then caps at the capacity and returns the overflow, with a single GUI
        // update. With 9900 of 10000 stored, a 512 packet stores 10000 and returns 412.
        int value = (int) (this.energy + amount);
        if (value > this.maxEnergy) {
            left = value - this.maxEnergy;
            value = this.maxEnergy;
        }
        this.setEnergy(value);
        return left;
    }

    @Override
    public boolean emitsEnergyTo(IEnergyAcceptor receiver, EnumFacing side) {
        return side == this.getFacing();
    }

    @Override
    public double getOfferedEnergy() {
        // A packet is the output or whatever is left, whichever is smaller.
        return Math.min(this.energy, this.output);
    }

    @Override
    public void drawEnergy(double amount) {
        // The drawn amount is truncated to int before it is subtracted.
        this.setEnergy((int) (this.energy - amount));
    }

    @Override
    public int getSourceTier() {
        return this.tier;
    }

    public ResourceLocation getTexture() {
        return Ic2Resources.electricBlock;
    }

    @Override
    public ContainerIC2 getGuiContainer(EntityPlayer player) {
        return new ContainerElectricBlock(player.field_71071_by, this);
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
        this.energy = nbt.func_74762_e("energy");
        // Read back as a byte; getRedstoneMode indexes redstoneModes with it, so it must be 0 to
        // 3.
        this.redstoneMode = nbt.func_74771_c("redstoneMode");
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        nbt.func_74768_a("energy", this.energy);
        nbt.func_74774_a("redstoneMode", this.redstoneMode);
        return nbt;
    }
}
