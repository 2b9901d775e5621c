/*
 * Burns logs into wood gas plus one solid item in slot 2, spending 1 EU per burn tick, and lets
 * the gas be moved into cells or reached through the fluid capability. Each tick a burn step adds
 * gas while ticksLeft counts down. A start step then takes a new log once the countdown is done,
 * and every tenth world tick processCell moves gas into a cell. The tank and ticksLeft are the
 * shared state. Both are saved to NBT and pushed to open GUIs, and progress and pump readouts are
 * derived from them.
 */
package ic2.core.block.machine.low;

import ic2.api.classic.network.adv.IBitLevelOverride;
import ic2.api.classic.network.adv.NetworkField;
import ic2.api.classic.tile.machine.IProgressMachine;
import ic2.core.RotationList;
import ic2.core.block.base.tile.TileEntityElecMachine;
import ic2.core.block.base.util.comparator.ComparatorManager;
import ic2.core.block.base.util.comparator.comparators.ComparatorProgress;
import ic2.core.block.base.util.info.EnergyUsageInfo;
import ic2.core.block.base.util.info.ProgressInfo;
import ic2.core.block.base.util.info.misc.IEnergyUser;
import ic2.core.block.base.util.info.misc.IPumpTile;
import ic2.core.block.machine.low.container.ContainerElectricWoodGasser;
import ic2.core.fluid.IC2Fluid;
import ic2.core.fluid.IC2Tank;
import ic2.core.inventory.base.IHasGui;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.inventory.filters.ArrayFilter;
import ic2.core.inventory.filters.BasicItemFilter;
import ic2.core.inventory.filters.CommonFilters;
import ic2.core.inventory.filters.OreFilter;
import ic2.core.inventory.gui.GuiComponentContainer;
import ic2.core.inventory.management.AccessRule;
import ic2.core.inventory.management.InventoryHandler;
import ic2.core.inventory.management.SlotType;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.util.misc.FluidHelper;
import ic2.core.util.misc.StackUtil;
import ic2.core.util.obj.ITankListener;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;
import net.minecraft.util.Tuple;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.IFluidTank;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;

public class TileEntityElectricWoodGasser extends TileEntityElecMachine
        implements
            ITickable,
            ITankListener,
            IProgressMachine,
            IHasGui,
            IEnergyUser,
            IPumpTile,
            IBitLevelOverride {

    /**
     * Holds up to 18000 units of wood gas; the 17994 and 17000 limits in the tick are measured
     * against this capacity.
     */
    @NetworkField(index = 7)
    public IC2Tank gasTank = new IC2Tank(18000);
    /**
     * Burn ticks left for the current log, where 0 means idle. It is saved as TicksLeft and resent
     * to the GUI each time it changes.
     */
    @NetworkField(
            index = 8,
            compression = NetworkField.BitLevel.Bit8)
    public int ticksLeft = 0;
    /**
     * Used only for progress reporting. The start step writes the same 130 as a literal, so both
     * must change together.
     */
    public static int maxProgress = 130;

    public TileEntityElectricWoodGasser() {
        super(5, 32);
        // Slot 0 feeds the EU buffer, and its 500 limit matches the value passed to
        // handleChargeSlot each tick. Listening to its own tank lets every gas change reach the
        // GUI through onTankChanged.
        setFuelSlot(0);
        this.maxEnergy = 500;
        gasTank.addListener(this);
        // Fills from outside are switched off; this class adds gas itself through fillInternal.
        gasTank.setCanFill(false);
        addGuiFields("gasTank", "ticksLeft");
        addInfos(new EnergyUsageInfo(this), new ProgressInfo(this));
    }

    @Override
    protected void addComparators(ComparatorManager manager) {
        super.addComparators(manager);
        manager.addComparatorMode(new ComparatorProgress(this));
    }

    @Override
    protected void addSlots(InventoryHandler handler) {
        // Slot layout: 0 is the charge item, 1 takes logs, 2 holds the burn output, 3 takes empty
        // cells and 4 holds filled cells. Slot 0 allows both insert and extract, slots 1 and 3
        // only import, and slots 2 and 4 only export.
        handler.registerDefaultSideAccess(AccessRule.Both, RotationList.ALL);
        handler.registerDefaultSlotAccess(AccessRule.Both, 0);
        handler.registerDefaultSlotAccess(AccessRule.Import, 1, 3);
        handler.registerDefaultSlotAccess(AccessRule.Export, 2, 4);
        // The two side groups split automation: one reaches the charge slot and both output slots,
        // the other only the two input slots.
        handler.registerDefaultSlotsForSide(RotationList.UP.getOppositeList(), 0, 2, 4);
        handler.registerDefaultSlotsForSide(RotationList.DOWN.getOppositeList(), 1, 3);
        handler.registerInputFilter(new ArrayFilter(
                CommonFilters.DischargeEU,
                new BasicItemFilter(Items.field_151137_ax),
                new BasicItemFilter(Ic2Items.suBattery)
        ), 0);
        // Extraction from slot 0 is limited by its own NotDischargeEU filter, apart from the
        // insert filter above.
        handler.registerOutputFilter(CommonFilters.NotDischargeEU, 0);
        handler.registerInputFilter(new OreFilter("logWood"), 1);
        handler.registerInputFilter(new BasicItemFilter(Ic2Items.emptyCell.func_77946_l()), 3);

        handler.registerSlotType(SlotType.Fuel, 0);
        handler.registerSlotType(SlotType.Input, 1, 3);
        handler.registerSlotType(SlotType.Output, 2, 4);

    }

    @Override
    public NetworkField.BitLevel getOverride(int string, String field) {
        // Every widened field is sent at 16 bits, whichever one is asked about.
        return NetworkField.BitLevel.Bit16;
    }

    @Override
    public boolean hasOverride(int fieldID, String field) {
        // Only network field ids 3 and 4 are widened; all other fields keep their declared
        // compression.
        return fieldID == 3 || fieldID == 4;
    }

    @Override
    public boolean supportsNotify() {
        return true;
    }

    @Override
    public void func_73660_a() {
        // Charging and the neighbor update run every tick, even when the machine is idle.
        handleChargeSlot(500);
        updateNeighbors();
        if (hasEnergy(1)) {
            // The 17994 cap leaves room for the 6 units added below, so a burn tick never takes
            // the tank past 18000. With a fuller tank the countdown pauses and the machine shows
            // as inactive.
            if (ticksLeft > 0 && gasTank.getFluidAmount() <= 17994) {
                setActive(true);
                gasTank.fillInternal(IC2Fluid.getFluidStack("woodgas", 6), true);
                --ticksLeft;
                getNetwork().updateTileGuiField(this, "ticksLeft");
                // Each burn tick costs 1 EU, matching getEnergyUsage.
                useEnergy(1);
                // When the countdown ends, a log gives 30 more units and one item. Total per log:
                // 130 × 6 + 30 = 810 units for 130 EU.
                if (ticksLeft <= 0) {
                    gasTank.fillInternal(IC2Fluid.getFluidStack("woodgas", 30), true);
                    // An empty slot gets a new stack; otherwise the existing stack grows by one,
                    // relying on the hasCharcoalRoom check made when the log was taken.
                    if (inventory.get(2).func_190926_b()) {
                        inventory.set(2, new ItemStack(Items.field_151044_h, 1, 1));
                    } else {
                        inventory.get(2).func_190917_f(1);
                    }
                    notifyNeighbors();
                }
            } else {
                setActive(false);
            }
            // The start step runs after the burn step in the same tick, so a finished log is
            // replaced at once. It needs at least 1000 free units (17000 of 18000), enough for the
            // 810 that a log makes, plus a logWood item in slot 1 and room in slot 2. Only then is
            // one log taken.
            if (ticksLeft <= 0 && gasTank.getFluidAmount() <= 17000 && StackUtil.hasOreTag("logWood", inventory.get(1)) && hasCharcoalRoom()) {
                ticksLeft = 130;
                getNetwork().updateTileGuiField(this, "ticksLeft");
                inventory.get(1).func_190918_g(1);
            }
        } else {
            setActive(false);
        }
        // Cells are filled only when the world's time counter is a multiple of 10, not every tick.
        if (field_145850_b.func_82737_E() % 10 == 0) {
            processCell();
        }
        updateComparators();
    }

    /**
     * Fills the item in slot 3 through FluidHelper, which gives back the filled item and the fluid
     * it took, or null if nothing fit. The result goes into an empty slot 4 or onto a matching
     * stack below its max size. Otherwise the method returns before taking the cell or draining
     * the tank, so no gas is lost. Each call handles at most one cell.
     */
    public void processCell() {
        if (gasTank.getFluidAmount() > 0 && !inventory.get(3).func_190926_b()) {
            Tuple<ItemStack, FluidStack> filled = FluidHelper.fillContainer(inventory.get(3), gasTank.getFluid(), true, true);
            if (filled != null) {
                if (inventory.get(4).func_190926_b()) {
                    inventory.set(4, filled.func_76341_a().func_77946_l());
                } else {
                    if (StackUtil.isStackEqual(inventory.get(4), filled.func_76341_a(), false, false) && inventory.get(4).func_190916_E() < inventory.get(4).func_77976_d()) {
                        inventory.get(4).func_190917_f(1);
                    } else {
                        return;
                    }
                }
                inventory.get(3).func_190918_g(1);
                gasTank.drain(filled.func_76340_b(), true);
            }
        }
    }

    /**
     * True for an empty slot 2, or for the burn output item below its max stack size; any other
     * item there stops new logs from starting.
     */
    public boolean hasCharcoalRoom() {
        if (inventory.get(2).func_190926_b()) {
            return true;
        } else if (StackUtil.isStackEqual(inventory.get(2), new ItemStack(Items.field_151044_h, 1, 1))) {
            return inventory.get(2).func_190916_E() < inventory.get(2).func_77976_d();
        }
        return false;
    }

    @Override
    public void onTankChanged(IFluidTank iFluidTank) {
        // Every change to the tank, from burning, cell filling or outside drains, is resent to GUI
        // viewers.
        getNetwork().updateTileGuiField(this, "gasTank");
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        // Restores the tank from its Tank subtag along with the countdown, so a log that was
        // mid-burn resumes after a reload.
        gasTank.readFromNBT(nbt.func_74775_l("Tank"));
        ticksLeft = nbt.func_74762_e("TicksLeft");
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        gasTank.writeToNBT(getTag(nbt, "Tank"));
        nbt.func_74768_a("TicksLeft", ticksLeft);
        return nbt;
    }

    @Override
    public int getPumpCharge() {
        return gasTank.getFluidAmount();
    }

    @Override
    public int getMaxPumpCharge() {
        return gasTank.getCapacity();
    }

    @Override
    public float getProgress() {
        // Idle reports 0; otherwise it reports elapsed ticks. For example, ticksLeft 30 gives 130
        // - 30 = 100 of 130.
        if (ticksLeft == 0) {
            return 0;
        }
        return maxProgress - ticksLeft;
    }

    @Override
    public float getMaxProgress() {
        return maxProgress;
    }

    @Override
    public int getEnergyUsage() {
        return 1;
    }

    @Override
    public boolean hasCapability(Capability<?> capability, EnumFacing side) {
        // The fluid handler is offered on every side, and a null side is included. It hands out
        // the gas tank itself, and the setCanFill call in the constructor governs whether
        // outsiders may fill it.
        if (capability == CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY) {
            return true;
        } else {
            return super.hasCapability(capability, side);
        }
    }

    @Override
    public <T> T getCapability(Capability<T> capability, EnumFacing side) {
        if (capability == CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY) {
            return (T) this.gasTank;
        } else {
            return super.getCapability(capability, side);
        }
    }

    @Override
    public boolean canInteractWith(EntityPlayer player) {
        // Interaction is allowed only while this tile entity has not been invalidated.
        return !func_145837_r();
    }

    @Override
    public ContainerIC2 getGuiContainer(EntityPlayer player) {
        return new ContainerElectricWoodGasser(player.field_71071_by, this);
    }

    @Override
    public Class<? extends GuiScreen> getGuiClass(EntityPlayer player) {
        return GuiComponentContainer.class;
    }

    @Override
    public void onGuiClosed(EntityPlayer player) {

    }

    @Override
    public boolean hasGui(EntityPlayer player) {
        return true;
    }

    @Override
    public LocaleComp getBlockName() {
        return Ic2BlockLang.electricWoodGasser;
    }
}
