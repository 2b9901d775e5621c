/*
 * Runs a fuel-burning machine that turns logs into gas held in a 9000-unit tank, plus one
 * Items.field_151044_h item (metadata 1) per log, and can move that gas into cells. Each
 * func_73660_a call first refuels from slot 0 when fuel is spent. While fuel lasts, it then starts
 * or advances a 160-tick log cycle and spends one fuel. Separately, processCell moves 1000 gas
 * into a cell. Slot 2 receives both products, so hasCharcoalRoom and hasCellRoom each report no
 * room while it holds the other one.
 */
package ic2.core.block.machine.low;

import ic2.api.classic.network.adv.NetworkField;
import ic2.api.classic.tile.machine.IFuelMachine;
import ic2.api.classic.tile.machine.IProgressMachine;
import ic2.api.info.Info;
import ic2.core.RotationList;
import ic2.core.block.base.tile.TileEntityMachine;
import ic2.core.block.base.util.comparator.ComparatorManager;
import ic2.core.block.base.util.comparator.comparators.ComparatorFuelMachine;
import ic2.core.block.base.util.comparator.comparators.ComparatorProgress;
import ic2.core.block.base.util.info.FuelMachineInfo;
import ic2.core.block.base.util.info.ProgressInfo;
import ic2.core.block.base.util.info.misc.IPumpTile;
import ic2.core.block.machine.low.container.ContainerWoodGasser;
import ic2.core.fluid.IC2Fluid;
import ic2.core.fluid.IC2Tank;
import ic2.core.inventory.base.IHasGui;
import ic2.core.inventory.container.ContainerIC2;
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
import ic2.core.util.misc.StackUtil;
import ic2.core.util.obj.ITankListener;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.fluids.IFluidTank;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;

public class TileEntityWoodGasser extends TileEntityMachine implements ITickable, IProgressMachine, IFuelMachine, IHasGui, ITankListener, IPumpTile {
    /**
     * Holds 9000, exactly nine 1000-unit log cycles from empty. Filling from outside is switched
     * off in the constructor, so gas enters only through the fillInternal calls in this class.
     */
    @NetworkField(index = 3)
    public IC2Tank gasTank = new IC2Tank(9000);
    /**
     * Read only by getProgress and getMaxProgress. A cycle is started with the literal 160, so
     * both must stay equal for the progress bar to span a full cycle.
     */
    public static int maxTicks = 160;
    /**
     * Counts a log cycle down from 160 to 0, where 0 means no cycle is running. 160 fits within
     * the 256 values of 8-bit compression.
     */
    @NetworkField(index = 4, compression = NetworkField.BitLevel.Bit8)
    public int ticksLeft = 0;
    /**
     * Remaining burn ticks. One is spent on every tick it is above 0, whether or not a log cycle
     * advances.
     */
    @NetworkField(index = 5)
    public int fuel = 0;
    /**
     * Fuel value of the last item burned, used as the full mark of the fuel bar.
     */
    @NetworkField(index = 6)
    public int maxFuel = 0;

    public TileEntityWoodGasser() {
        super(4);
        // These strings are the same keys later passed to updateTileGuiField, so they must match
        // the field names exactly.
        addGuiFields("ticksLeft", "fuel", "maxFuel", "gasTank");
        // Blocks outside filling while the listener pushes every tank change to the GUI through
        // onTankChanged.
        this.gasTank.setCanFill(false);
        this.gasTank.addListener(this);
        this.addInfos(new FuelMachineInfo(this), new ProgressInfo(this));
    }

    @Override
    protected void addComparators(ComparatorManager manager) {
        super.addComparators(manager);
        manager.addComparatorMode(new ComparatorProgress(this));
        manager.addComparatorMode(new ComparatorFuelMachine(this));
    }

    @Override
    protected void addSlots(InventoryHandler handler) {
        // Slot 0 (fuel) allows insert and extract, slots 1 and 3 insert only, and slot 2 extract
        // only. Sides in UP's opposite list see slots 0 and 2, and sides in DOWN's opposite list
        // see slots 1 and 3.
        handler.registerDefaultSideAccess(AccessRule.Both, RotationList.ALL);
        handler.registerDefaultSlotAccess(AccessRule.Both, 0);
        handler.registerDefaultSlotAccess(AccessRule.Import, 1, 3);
        handler.registerDefaultSlotAccess(AccessRule.Export, 2);
        handler.registerDefaultSlotsForSide(RotationList.UP.getOppositeList(), 0, 2);
        handler.registerDefaultSlotsForSide(RotationList.DOWN.getOppositeList(), 1, 3);
        // Fuel goes in only if it passes IronFurnaceFuelWithLava, and automation can take out only
        // items that fail it, such as a container item left behind after refuelling.
        handler.registerInputFilter(CommonFilters.IronFurnaceFuelWithLava, 0);
        handler.registerOutputFilter(CommonFilters.NotIronFurnaceFuelWithLava, 0);
        handler.registerInputFilter(new OreFilter("logWood"), 1);
        // Slot 3 takes only the empty cell that processCell also checks for.
        handler.registerInputFilter(new BasicItemFilter(Ic2Items.emptyCell.func_77946_l()), 3);
        handler.registerSlotType(SlotType.Fuel, 0);
        handler.registerSlotType(SlotType.Input, 1, 3);
        handler.registerSlotType(SlotType.Output, 2);
    }

    @Override
    public ContainerIC2 getGuiContainer(EntityPlayer player) {
        return new ContainerWoodGasser(player.field_71071_by, this);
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
    public boolean canInteractWith(EntityPlayer playerIn) {
        return !func_145837_r();
    }

    @Override
    public LocaleComp getBlockName() {
        return Ic2BlockLang.woodGasser;
    }

    /**
     * Returns elapsed ticks of the current cycle: with ticksLeft 40 it gives 160 - 40 = 120. When
     * idle it gives 0 rather than 160.
     */
    @Override
    public float getProgress() {
        if (this.ticksLeft == 0) {
            return 0.0F;
        }
        return (float) this.maxTicks - this.ticksLeft;
    }

    @Override
    public float getMaxProgress() {
        return (float) this.maxTicks;
    }

    @Override
    public float getFuel() {
        return (float) this.fuel;
    }

    @Override
    public float getMaxFuel() {
        return (float) this.maxFuel;
    }

    /**
     * Reports the gas tank level as the pump charge for the pump-style info display.
     */
    @Override
    public int getPumpCharge() {
        return this.gasTank.getFluidAmount();
    }

    @Override
    public int getMaxPumpCharge() {
        return this.gasTank.getCapacity();
    }

    /**
     * Keys must match those written in func_189515_b: Tank, TicksLeft, Fuel, MaxFuel.
     */
    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        this.gasTank.readFromNBT(nbt.func_74775_l("Tank"));
        this.ticksLeft = nbt.func_74762_e("TicksLeft");
        this.fuel = nbt.func_74762_e("Fuel");
        this.maxFuel = nbt.func_74762_e("MaxFuel");
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        this.gasTank.writeToNBT(getTag(nbt, "Tank"));
        nbt.func_74768_a("TicksLeft", this.ticksLeft);
        nbt.func_74768_a("Fuel", this.fuel);
        nbt.func_74768_a("MaxFuel", this.maxFuel);
        return nbt;
    }

    @Override
    public void func_73660_a() {
        // Refuels only when fuel is spent, and only if a cycle is running or a log is waiting. The
        // tank must be at most 8000, so one cycle's 1000 still fits in 9000, and slot 2 must have
        // room for the product.
        if (this.fuel <= 0 && canBurn() && !((ItemStack) this.inventory.get(0)).func_190926_b() && this.gasTank.getFluidAmount() <= 8000 && hasCharcoalRoom()) {
            int newValue = Info.itemInfo.getFuelValue((ItemStack) this.inventory.get(0), true);
            // Fuel is at most 0 here and only counts down while above 0, so this in effect sets it
            // to newValue. An item with fuel value 0 is left in the slot.
            this.fuel += newValue;
            this.maxFuel = newValue;
            getNetwork().updateTileGuiField(this, "maxFuel");
            getNetwork().updateTileGuiField(this, "fuel");
            if (this.fuel > 0) {
                // A fuel that has a container item is replaced by that container, which the slot 0
                // output filter lets automation remove. Other items go through func_190918_g(1).
                if (((ItemStack) this.inventory.get(0)).func_77973_b().hasContainerItem((ItemStack) this.inventory.get(0))) {
                    this.inventory.set(0, ((ItemStack) this.inventory.get(0)).func_77973_b().getContainerItem((ItemStack) this.inventory.get(0)));
                } else {
                    ((ItemStack) this.inventory.get(0)).func_190918_g(1);
                }
            }
            setActive((this.fuel > 0));
        }
        if (isBurning()) {
            // Starts a cycle under the same tank and room checks as refuelling. It sets ticksLeft
            // to 160 and applies func_190918_g(1) to the log stack.
            if (this.ticksLeft <= 0 && this.gasTank.getFluidAmount() <= 8000 && !((ItemStack) this.inventory.get(1)).func_190926_b() && StackUtil.hasOreTag("logWood", (ItemStack) this.inventory.get(1)) && hasCharcoalRoom()) {
                this.ticksLeft = 160;
                getNetwork().updateTileGuiField(this, "ticksLeft");
                ((ItemStack) this.inventory.get(1)).func_190918_g(1);
            }
            // Earlier ticks always advance, but the final tick (ticksLeft 1) waits until slot 2
            // has room. Each log yields 160 × 6 + 40 = 1000 gas.
            if (this.ticksLeft > 0 && (this.ticksLeft >= 2 || (this.ticksLeft <= 1 && hasCharcoalRoom()))) {
                this.ticksLeft--;
                getNetwork().updateTileGuiField(this, "ticksLeft");
                this.gasTank.fillInternal(IC2Fluid.getFluidStack("woodgas", 6), true);
                if (this.ticksLeft <= 0) {
                    this.gasTank.fillInternal(IC2Fluid.getFluidStack("woodgas", 40), true);
                    // hasCharcoalRoom passed on this tick, so slot 2 is either empty or a non-full
                    // stack of the same item.
                    if (((ItemStack) this.inventory.get(2)).func_190926_b()) {
                        this.inventory.set(2, new ItemStack(Items.field_151044_h, 1, 1));
                    } else if (StackUtil.isStackEqual((ItemStack) this.inventory.get(2), new ItemStack(Items.field_151044_h, 1, 1))) {
                        ((ItemStack) this.inventory.get(2)).func_190917_f(1);
                    }
                }
            }
            // Fuel is spent even while the cycle is idle or stalled on its last tick.
            this.fuel--;
            getNetwork().updateTileGuiField(this, "fuel");
        }
        // Only the refuel step switches the block active, and this turns it off once fuel reaches
        // 0.
        if (getActive() != isBurning()) {
            setActive(false);
        }
        // Cell filling is attempted only when field_145850_b.func_82737_E() is a multiple of 10.
        if (this.field_145850_b.func_82737_E() % 10L == 0L) {
            processCell();
        }
        updateComparators();
    }

    /**
     * Needs at least 1000 gas, an empty cell in slot 3 and room in slot 2. It then drains 1000,
     * applies func_190918_g(1) to the cell stack and adds one woodGasCell to slot 2. It does not
     * depend on fuel.
     */
    public void processCell() {
        if (this.gasTank.getFluidAmount() < 1000)
            return;
        if (!StackUtil.isStackEqual((ItemStack) this.inventory.get(3), Ic2Items.emptyCell))
            return;
        if (!hasCellRoom())
            return;
        this.gasTank.drain(1000, true);
        ((ItemStack) this.inventory.get(3)).func_190918_g(1);
        if (((ItemStack) this.inventory.get(2)).func_190926_b()) {
            this.inventory.set(2, Ic2Items.woodGasCell.func_77946_l());
        } else {
            ((ItemStack) this.inventory.get(2)).func_190917_f(1);
        }
    }

    public boolean isBurning() {
        return (this.fuel > 0);
    }

    /**
     * True while a cycle is in progress, or when slot 1 holds a logWood item to start one. It only
     * gates refuelling.
     */
    public boolean canBurn() {
        if (this.ticksLeft > 0)
            return true;
        if (((ItemStack) this.inventory.get(1)).func_190926_b())
            return false;
        return StackUtil.hasOreTag("logWood", (ItemStack) this.inventory.get(1));
    }

    /**
     * Room means slot 2 is empty, or holds the same item and metadata below its max stack size.
     * Gas cells in slot 2 count as no room, which stalls log cycles until the cells are removed.
     */
    public boolean hasCharcoalRoom() {
        if (((ItemStack) this.inventory.get(2)).func_190926_b())
            return true;
        if (StackUtil.isStackEqual((ItemStack) this.inventory.get(2), new ItemStack(Items.field_151044_h, 1, 1)))
            return (((ItemStack) this.inventory.get(2)).func_190916_E() < ((ItemStack) this.inventory.get(2)).func_77976_d());
        return false;
    }

    /**
     * Mirrors hasCharcoalRoom for woodGasCell, so the log product sitting in slot 2 blocks cell
     * filling.
     */
    public boolean hasCellRoom() {
        if (((ItemStack) this.inventory.get(2)).func_190926_b())
            return true;
        if (StackUtil.isStackEqual((ItemStack) this.inventory.get(2), Ic2Items.woodGasCell))
            return (((ItemStack) this.inventory.get(2)).func_190916_E() < ((ItemStack) this.inventory.get(2)).func_77976_d());
        return false;
    }

    @Override
    public void onTankChanged(IFluidTank tank) {
        getNetwork().updateTileGuiField(this, "gasTank");
    }

    /**
     * The fluid handler is offered for every side, including a null side, and all of them are
     * backed by the same gasTank.
     */
    @Override
    public boolean hasCapability(Capability<?> capability, EnumFacing facing) {
        if (capability == CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY)
            return true;
        return super.hasCapability(capability, facing);
    }

    @Override
    public <T> T getCapability(Capability<T> capability, EnumFacing facing) {
        if (capability == CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY)
            return (T) this.gasTank;
        return super.getCapability(capability, facing);
    }
}
