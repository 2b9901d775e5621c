/*
 * The nine slots are wrapped in a SlotInformation that holds the charge, tier and which slot is
 * used. The tile forwards energy net calls to it and copies its totals into synced fields after
 * each change. Station mode 1 offers what the slots report, and mode 0 offers nothing; sending
 * mode 2 makes the net send one packet per counted slot. Every tick the slot pointer is reset when
 * under 1 EU is offered. Every 20 ticks the counted in and out totals become per-tick averages.
 * Only the two modes are saved, and the charge is read back from the batteries on load.
 */
package ic2.core.block.wiring.tile;

import ic2.api.classic.network.adv.NetworkField;
import ic2.api.classic.tile.machine.IEUStorage;
import ic2.api.energy.event.EnergyTileLoadEvent;
import ic2.api.energy.event.EnergyTileUnloadEvent;
import ic2.api.energy.tile.IEnergyAcceptor;
import ic2.api.energy.tile.IEnergyEmitter;
import ic2.api.energy.tile.IEnergySink;
import ic2.api.energy.tile.IMultiEnergySource;
import ic2.api.network.INetworkClientTileEntityEventListener;
import ic2.core.RotationList;
import ic2.core.block.base.tile.TileEntityMachine;
import ic2.core.block.wiring.container.ContainerBatteryStation;
import ic2.core.block.wiring.misc.SlotInformation;
import ic2.core.inventory.base.IHasGui;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.inventory.filters.CommonFilters;
import ic2.core.inventory.gui.GuiComponentContainer;
import ic2.core.inventory.management.AccessRule;
import ic2.core.inventory.management.InventoryHandler;
import ic2.core.platform.lang.components.base.LangComponentHolder;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;
import net.minecraftforge.common.MinecraftForge;

// Nine batteries are its store. It charges them from the net on every side but its front; while sending it
// sends their charge out of its front: one battery after the other, all together at their joined tier, or
// each battery its own packet.
public class TileEntityBatteryStation extends TileEntityMachine implements ITickable, IHasGui, IEnergySink, IMultiEnergySource, IEUStorage, INetworkClientTileEntityEventListener {

    /**
     * Indexed by stationMode: 0 is charging and 1 is sending; the button cycles through them.
     */
    static final LocaleComp[] stationModes = {new LangComponentHolder.LocaleGuiComp("gui.ic2.batteryStationCharging"), new LangComponentHolder.LocaleGuiComp("gui.ic2.batteryStationSending")};
    /**
     * Indexed by sendingMode: 0 one by one, 1 all, 2 each.
     */
    static final LocaleComp[] sendingModes = {new LangComponentHolder.LocaleGuiComp("gui.ic2.batteryStationOneByOne"), new LangComponentHolder.LocaleGuiComp("gui.ic2.batteryStationAll"),
            new LangComponentHolder.LocaleGuiComp("gui.ic2.batteryStationEach")};

    /**
     * Built on this tile; every charge, tier and offer figure here comes from it.
     */
    public final SlotInformation slots = new SlotInformation(this);
    @NetworkField(index = 3)
    public int storedEnergy;
    @NetworkField(index = 4)
    public int maxEnergy;
    @NetworkField(index = 5)
    public int stationMode;
    @NetworkField(index = 6)
    public int sendingMode;
    // EU a tick in and out, over the last second
    @NetworkField(index = 7)
    public int averageIn;
    @NetworkField(index = 8)
    public int averageOut;
    /**
     * EU counted in and out since the last average; both are cleared together with ticker.
     */
    double energyIn, energyOut;
    int ticker;
    public boolean addedToEnergyNet = false;

    public TileEntityBatteryStation() {
        super(9);
        this.addGuiFields("storedEnergy", "maxEnergy", "stationMode", "sendingMode", "averageIn", "averageOut");
    }

    @Override
    protected void addSlots(InventoryHandler handler) {
        // All nine slots are open to insert and extract from every side; inserts must pass the
        // DoubleCharge filter.
        int[] all = {0, 1, 2, 3, 4, 5, 6, 7, 8};
        handler.registerDefaultSideAccess(AccessRule.Both, RotationList.ALL);
        handler.registerDefaultSlotAccess(AccessRule.Both, all);
        handler.registerDefaultSlotsForSide(RotationList.ALL, all);
        handler.registerInputFilter(CommonFilters.DoubleCharge, all);
    }

    @Override
    public LocaleComp getBlockName() {
        return Ic2BlockLang.batteryStation;
    }

    @Override
    public void func_73660_a() {
        // When the current offer is under 1 EU, setFirstSlot is called before the next offer.
        if (this.slots.getOffer() < 1) {
            this.slots.setFirstSlot();
        }
        // The ticker reaches 20 once a second: 2000 EU in over 20 ticks gives averageIn 100.
        if (++this.ticker >= 20) {
            this.averageIn = (int) (this.energyIn / this.ticker);
            this.averageOut = (int) (this.energyOut / this.ticker);
            // The chained assignment zeroes both counters and the ticker in one step.
            this.energyIn = this.energyOut = this.ticker = 0;
            this.getNetwork().updateTileGuiField(this, "averageIn");
            this.getNetwork().updateTileGuiField(this, "averageOut");
        }
    }

    // the sum of the batteries' charge
    void updateEnergy() {
        // The only place storedEnergy and maxEnergy change. It is called after each slot write,
        // charge and draw, so the net and the screen see current totals.
        this.storedEnergy = this.slots.getCharge();
        this.maxEnergy = this.slots.getMaxCharge();
        this.getNetwork().updateTileGuiField(this, "storedEnergy");
        this.getNetwork().updateTileGuiField(this, "maxEnergy");
    }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        super.setStackInSlot(slot, stack);
        // Slot data is rebuilt before the totals, because the totals read from it.
        this.slots.updateAll();
        this.updateEnergy();
    }

    @Override
    public int getMaxStackSize(int slot) {
        // One item per slot, so each slot holds at most one battery.
        return 1;
    }

    public LocaleComp getStationMode() {
        return stationModes[this.stationMode];
    }

    public LocaleComp getSendingMode() {
        return sendingModes[this.sendingMode];
    }

    @Override
    public void onNetworkEvent(EntityPlayer player, int event) {
        if (event == 0) {
            // Wraps around: mode 1 plus 1 gives 0.
            this.stationMode = (this.stationMode + 1) % stationModes.length;
            this.getNetwork().updateTileGuiField(this, "stationMode");
        } else if (event == 1) {
            // Three sending modes, so mode 2 goes back to 0; the slot pointer is reset so the new
            // mode starts from the first slot.
            this.sendingMode = (this.sendingMode + 1) % sendingModes.length;
            this.slots.setFirstSlot();
            this.getNetwork().updateTileGuiField(this, "sendingMode");
        }
    }

    @Override
    public int getStoredEU() {
        return this.storedEnergy;
    }

    @Override
    public int getMaxEU() {
        return this.maxEnergy;
    }

    @Override
    public void onLoaded() {
        super.onLoaded();
        if (this.isSimulating()) {
            // Slot data and totals are rebuilt before the tile joins the net, since the charge is
            // not saved in this tile's NBT.
            this.slots.updateAll();
            this.updateEnergy();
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
        return side != this.getFacing();
    }

    @Override
    public double getDemandedEnergy() {
        // Room left in the batteries: 40000 max with 10000 stored demands 30000.
        return this.maxEnergy - this.storedEnergy;
    }

    // as high as the batteries' joined tier, at least low voltage
    @Override
    public int getSinkTier() {
        return Math.max(1, this.slots.makeMaxTier());
    }

    @Override
    public double injectEnergy(EnumFacing directionFrom, double amount, double voltage) {
        // The slots take what they can and the rest goes back to the net. Only the part taken
        // counts toward the average: 500 in with 120 left counts 380.
        double left = this.slots.charge(amount);
        this.energyIn += amount - left;
        this.updateEnergy();
        return left;
    }

    @Override
    public boolean emitsEnergyTo(IEnergyAcceptor receiver, EnumFacing side) {
        return side == this.getFacing();
    }

    @Override
    public double getOfferedEnergy() {
        // Anything is offered only in mode 1, sending.
        return this.stationMode == 1 ? this.slots.getOffer() : 0;
    }

    @Override
    public void drawEnergy(double amount) {
        this.slots.draw(amount);
        // In mode 2 the slot drawn from moves on after each draw.
        if (this.sendingMode == 2) {
            this.slots.updateDrawSlot();
        }
        this.energyOut += amount;
        this.updateEnergy();
    }

    @Override
    public int getSourceTier() {
        return this.slots.getTier();
    }

    @Override
    public boolean sendMultipleEnergyPackets() {
        // Only mode 2 sends several packets; their number is the slot count below.
        return this.sendingMode == 2;
    }

    @Override
    public int getMultipleEnergyPacketAmount() {
        return this.slots.getSlotCount();
    }

    @Override
    public ContainerIC2 getGuiContainer(EntityPlayer player) {
        return new ContainerBatteryStation(player.field_71071_by, this);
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
        // Charge is not read here; onLoaded rebuilds it from the batteries.
        this.stationMode = nbt.func_74762_e("stationMode");
        this.sendingMode = nbt.func_74762_e("sendingMode");
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        nbt.func_74768_a("stationMode", this.stationMode);
        nbt.func_74768_a("sendingMode", this.sendingMode);
        return nbt;
    }
}
