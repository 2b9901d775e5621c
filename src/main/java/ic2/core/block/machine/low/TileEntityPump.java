/*
 * Runs an electric pump that charges by spending one energy per tick until pumpCharge reaches 200.
 * It then removes the fluid source directly below and sends it to one of two outputs. The first
 * output fills the container in slot 0 and passes the filled item to a neighbouring inventory,
 * dropping it when no inventory takes it. The second pushes the fluid into adjacent fluid handlers
 * on every side except YN. canPump chooses which output to use and pump carries it out, while
 * pumpThis lets outside code push a given fluid through the same outputs. pumpCharge and delay are
 * shared by all of these paths: a completed pump resets the charge, and the tick and pumpThis also
 * start a delay.
 */
package ic2.core.block.machine.low;

import ic2.api.classic.network.adv.IBitLevelOverride;
import ic2.api.classic.network.adv.NetworkField;
import ic2.api.classic.tile.machine.IProgressMachine;
import ic2.core.Direction;
import ic2.core.RotationList;
import ic2.core.block.base.tile.TileEntityElecMachine;
import ic2.core.block.base.util.comparator.ComparatorManager;
import ic2.core.block.base.util.comparator.comparators.ComparatorProgress;
import ic2.core.block.base.util.info.ProgressInfo;
import ic2.core.block.base.util.info.misc.IEnergyUser;
import ic2.core.block.base.util.info.misc.IPumpTile;
import ic2.core.block.machine.low.container.ContainerPump;
import ic2.core.inventory.base.IHasGui;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.inventory.filters.ArrayFilter;
import ic2.core.inventory.filters.BasicItemFilter;
import ic2.core.inventory.filters.CommonFilters;
import ic2.core.inventory.gui.GuiComponentContainer;
import ic2.core.inventory.management.AccessRule;
import ic2.core.inventory.management.InventoryHandler;
import ic2.core.inventory.management.SlotType;
import ic2.core.inventory.transport.IItemTransporter;
import ic2.core.inventory.transport.TransporterManager;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.util.misc.FluidHelper;
import ic2.core.util.misc.StackUtil;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.block.BlockLiquid;
import net.minecraft.block.BlockStaticLiquid;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.ITickable;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.IFluidBlock;
import net.minecraftforge.fluids.capability.IFluidHandler;

public class TileEntityPump extends TileEntityElecMachine implements ITickable, IProgressMachine, IHasGui, IEnergyUser, IPumpTile, IBitLevelOverride {

    /**
     * Synced at 8-bit compression; the largest value, 200, fits within 0..255.
     */
    @NetworkField(index = 7, compression = NetworkField.BitLevel.Bit8, override = true)
    public int pumpCharge = 0;
    /**
     * Ticks left before another pump attempt. It is set to 120 after a successful pump and to 60
     * after a failed check.
     */
    public int delay = 0;
    public int ticker = 0;

    /**
     * Defaults to a maximum input of 32.
     */
    public TileEntityPump() {
        this(32);
    }

    public TileEntityPump(int maxInput) {
        // Two slots: slot 0 holds fluid containers and slot 1 is the discharge slot.
        super(2, maxInput);
        this.maxEnergy = 200;
        this.setFuelSlot(1);
        this.addGuiFields("pumpCharge");
        this.addInfos(new ProgressInfo(this));
    }

    @Override
    protected void addSlots(InventoryHandler handler) {
        // Sides in DOWN.getOppositeList() get two-way access, and DOWN itself gets none.
        handler.registerDefaultSideAccess(AccessRule.Both, RotationList.DOWN.getOppositeList());
        handler.registerDefaultSideAccess(AccessRule.None, RotationList.DOWN);
        handler.registerDefaultSlotAccess(AccessRule.Import, 0);
        handler.registerDefaultSlotAccess(AccessRule.Both, 1);
        // Slot 0 is reachable from the non-DOWN sides and slot 1 only from the horizontal sides.
        handler.registerDefaultSlotsForSide(RotationList.DOWN.getOppositeList(), 0);
        handler.registerDefaultSlotsForSide(RotationList.HORIZONTAL, 1);
        handler.registerInputFilter(CommonFilters.FluidFilter, 0);
        // Slot 1 accepts dischargeable items plus the two listed items, and only items that cannot
        // be discharged may be pulled out of it.
        handler.registerInputFilter(new ArrayFilter(CommonFilters.DischargeEU, new BasicItemFilter(Items.field_151137_ax), new BasicItemFilter(Ic2Items.suBattery)), 1);
        handler.registerOutputFilter(CommonFilters.NotDischargeEU, 1);
        handler.registerSlotType(SlotType.Input, 0);
        handler.registerSlotType(SlotType.Discharge, 1);
    }

    @Override
    protected void addComparators(ComparatorManager manager) {
        super.addComparators(manager);
        manager.addComparatorMode(new ComparatorProgress(this));
    }

    @Override
    public NetworkField.BitLevel getOverride(int fieldID, String fieldName) {
        return NetworkField.BitLevel.Bit8;
    }

    /**
     * Only field ids 3 and 4 use the Bit8 level from getOverride; other fields keep their declared
     * compression.
     */
    @Override
    public boolean hasOverride(int fieldID, String fieldName) {
        return fieldID == 3 || fieldID == 4;
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        nbt.func_74768_a("pumpCharge", pumpCharge);
        return nbt;
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        this.pumpCharge = nbt.func_74762_e("pumpCharge");
    }

    /**
     * Exposes pumpCharge as progress for ProgressInfo and the progress comparator, scaled against
     * 200.
     */
    @Override
    public float getProgress() {
        return pumpCharge;
    }

    @Override
    public float getMaxProgress() {
        return getMaxPumpCharge();
    }

    @Override
    public int getPumpCharge() {
        return pumpCharge;
    }

    @Override
    public int getMaxPumpCharge() {
        return 200;
    }

    public int getPumpDelay() {
        return 120;
    }

    @Override
    public int getEnergyUsage() {
        return 1;
    }

    @Override
    public boolean supportsNotify() {
        return false;
    }

    @Override
    public void func_73660_a() {
        int usage = getEnergyUsage();
        if (energy >= usage && !isPumpReady()) {
            useEnergy(usage);
            pumpCharge++;
            getNetwork().updateTileGuiField(this, "pumpCharge");
        }
        if (delay > 0) {
            delay--;
        }
        handleChargeSlot(maxEnergy);
        // When ready and no delay is left, a failed canPump sets a 60-tick delay and returns
        // early, which skips the active toggle and the comparator update for that tick.
        if (delay <= 0 && isPumpReady()) {
            TileEntityPump.Pumpkind kind = canPump();
            if (kind == null || kind == Pumpkind.None) {
                delay = getPumpDelay() / 2;
                return;
            }
            if (pump(kind)) {
                delay = getPumpDelay();
                // pump's Item branch does not sync pumpCharge itself, so the sync here covers it.
                getNetwork().updateTileGuiField(this, "pumpCharge");
            }
        }
        // Flips the active state whenever it equals the ready state. As a result the pump shows
        // active while charging and inactive once charged, though only while it has energy.
        if (getActive() == isPumpReady() && energy > 0) {
            setActive(!getActive());
        }
        updateComparators();
    }

    /**
     * Returns true only when the drained fluid or the filled item was fully placed, and in that
     * case pumpCharge is reset. The block below is drained before any output is tried.
     */
    public boolean pump(TileEntityPump.Pumpkind kind) {
        if (kind == null || kind == Pumpkind.None) {
            return false;
        }
        FluidStack fluid = getFluidBelow(true);
        if (fluid == null) {
            return false;
        }
        if (kind == Pumpkind.Tank) {
            for (Direction dir : Direction.directions) {
                if (dir != Direction.YN) {
                    IFluidHandler handler = FluidHelper.getFluidHandler(dir.applyToTileEntity(this), dir.getInverse().toFacing());
                    // fluid.amount shrinks by what each handler accepts, so the next handler is
                    // offered only the remainder. For example, 1000 mB into tanks taking 700 and
                    // then 300 succeeds on the second tank.
                    if (handler != null && (fluid.amount -= handler.fill(fluid, true)) <= 0) {
                        pumpCharge = 0;
                        getNetwork().updateTileGuiField(this, "pumpCharge");
                        return true;
                    }
                }
            }
        }
        if (kind == Pumpkind.Item) {
            ItemStack stack = fillIntoItem(inventory.get(0), fluid, true);
            if (!stack.func_190926_b()) {
                // The slot loses one empty container. Anything sendItemAway could not place is
                // dropped as an entity at the pump.
                inventory.get(0).func_190918_g(1);
                if (!sendItemAway(stack, true)) {
                    StackUtil.dropAsEntity(func_145831_w(), func_174877_v(), stack);
                }
                pumpCharge = 0;
                return true;
            }
        }
        return false;
    }

    /**
     * Fills from a caller-supplied fluid instead of the block below. The copy keeps the caller's
     * stack unchanged. PASS means the pump is not charged yet, SUCCESS means the fluid was placed
     * (or would be, when doFill is false), and FAIL means it cannot be placed.
     */
    public EnumActionResult pumpThis(FluidStack fluid, boolean doFill) {
        if (fluid == null) {
            return EnumActionResult.FAIL;
        }
        FluidStack copy = fluid.copy();
        ItemStack stack = fillIntoItem(inventory.get(0), copy, doFill);
        if (!stack.func_190926_b()) {
            if (!isPumpReady()) {
                return EnumActionResult.PASS;
            }
            if (!doFill) {
                return EnumActionResult.SUCCESS;
            }
            inventory.get(0).func_190918_g(1);
            pumpCharge = 0;
            delay = getPumpDelay();
            getNetwork().updateTileGuiField(this, "pumpCharge");
            if (sendItemAway(stack, true)) {
                return EnumActionResult.SUCCESS;
            }
            StackUtil.dropAsEntity(func_145831_w(), func_174877_v(), stack);
            return EnumActionResult.SUCCESS;
        }
        // While still charging, returns PASS if the neighbours could take the whole amount in
        // simulation, and FAIL otherwise.
        if (!isPumpReady()) {
            for (Direction dir : Direction.directions) {
                if (dir != Direction.YN) {
                    IFluidHandler handler = FluidHelper.getFluidHandler(dir.applyToTileEntity(this), dir.getInverse().toFacing());
                    if (handler != null && (copy.amount -= handler.fill(copy, false)) <= 0) {
                        return EnumActionResult.PASS;
                    }
                }
            }
            return EnumActionResult.FAIL;
        }
        // Records each handler's simulated share in visit order, so nothing is filled unless the
        // full amount fits. For example, 1000 mB with handlers accepting 600 and then at most the
        // remaining 400 gives A:600 and B:400, and both are then filled.
        Map<IFluidHandler, Integer> amount = new LinkedHashMap<>();
        for (Direction dir : Direction.directions) {
            if (dir != Direction.YN) {
                IFluidHandler handler = FluidHelper.getFluidHandler(dir.applyToTileEntity(this), dir.getInverse().toFacing());
                if (handler != null) {
                    int added = handler.fill(copy, false);
                    if (added > 0) {
                        amount.put(handler, added);
                        copy.amount -= added;
                        if (copy.amount <= 0) {
                            break;
                        }
                    }
                }
            }
        }
        if (copy.amount <= 0) {
            for (Map.Entry<IFluidHandler, Integer> handler : amount.entrySet()) {
                // Fills each recorded handler with a fresh copy of the original fluid resized to
                // its share. doFill is passed through, so a simulation stays a simulation.
                handler.getKey().fill(FluidHelper.copyWithSize(fluid, handler.getValue()), doFill);
            }
            if (doFill) {
                pumpCharge = 0;
                delay = getPumpDelay();
                getNetwork().updateTileGuiField(this, "pumpCharge");
            }
            return EnumActionResult.SUCCESS;
        }
        return EnumActionResult.FAIL;
    }

    /**
     * Tries every direction, including down, and skips miners and pumps. The count of each
     * returned stack is subtracted from stack, so the argument is changed even when doRemove is
     * false. Returns true only once stack is emptied.
     */
    public boolean sendItemAway(ItemStack stack, boolean doRemove) {
        if (stack.func_190926_b()) {
            return false;
        }
        for (Direction dir : Direction.directions) {
            TileEntity tile = dir.applyToTileEntity(this);
            if (!(tile == null || tile instanceof TileEntityMiner || tile instanceof TileEntityPump)) {
                IItemTransporter trans = TransporterManager.manager.getTransporter(tile, true);
                if (trans != null) {
                    ItemStack result = trans.addItem(stack, dir.toFacing().func_176734_d(), doRemove);
                    if (!result.func_190926_b()) {
                        stack.func_190918_g(result.func_190916_E());
                        if (stack.func_190926_b()) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    public boolean isFluidBlockBelow() {
        return getFluidBelow(false) != null;
    }

    public boolean isFluidBelow(Fluid fluid) {
        FluidStack stack = getFluidBelow(false);
        if (stack == null || stack.getFluid() != fluid) {
            return false;
        }
        return true;
    }

    /**
     * Returns 1000 mB for a still water or lava source block and null for air, other blocks and
     * other materials. IFluidBlock blocks handle their own drain. With drain set, a still source
     * block is replaced by air.
     */
    public FluidStack getFluidBelow(boolean drain) {
        BlockPos target = this.field_174879_c.func_177977_b();
        if (this.field_145850_b.func_175623_d(target)) {
            return null;
        }
        IBlockState state = this.field_145850_b.func_180495_p(target);
        if (state.func_177230_c() instanceof IFluidBlock) {
            return ((IFluidBlock) state.func_177230_c()).drain(func_145831_w(), target, drain);
        }
        if (state.func_177230_c() instanceof BlockStaticLiquid) {
            Material mat = state.func_185904_a();
            if (mat != Material.field_151586_h && mat != Material.field_151587_i) {
                return null;
            }
            // only source blocks (level 0) can be pumped
            if (((Integer) (state.func_177229_b(BlockLiquid.field_176367_b))).intValue() != 0) {
                return null;
            }
            if (drain) {
                this.field_145850_b.func_175698_g(target);
            }
            return new FluidStack(mat == Material.field_151586_h ? FluidRegistry.WATER : FluidRegistry.LAVA, 1000);
        }
        return null;
    }

    /**
     * Prefers Item when slot 0 can take the fluid and neighbours could accept a copy of the whole
     * slot-0 stack. Otherwise it returns Tank.
     */
    public TileEntityPump.Pumpkind canPump() {
        if (!isPumpReady()) {
            return Pumpkind.None;
        }
        FluidStack fluid = getFluidBelow(false);
        if (fluid == null) {
            return Pumpkind.None;
        }
        if (canFillIntoItem(inventory.get(0), fluid) && sendItemAway(inventory.get(0).func_77946_l(), false)) {
            return Pumpkind.Item;
        }
        int added = 0;
        for (Direction dir : Direction.directions) {
            if (dir != Direction.YN) {
                IFluidHandler handler = FluidHelper.getFluidHandler(dir.applyToTileEntity(this), dir.getInverse().toFacing());
                // Each handler is offered the full amount, and the simulated results are summed.
                // For example, 1000 mB with two handlers that each accept 600 gives 1200, which is
                // at least 1000, so the result is Tank.
                if (handler != null && (added += handler.fill(fluid, false)) >= fluid.amount) {
                    return Pumpkind.Tank;
                }
            }
        }
        return Pumpkind.None;
    }

    public boolean canFillIntoItem(ItemStack stack, FluidStack fluid) {
        return FluidHelper.canFillContainer(stack, fluid, false);
    }

    public ItemStack fillIntoItem(ItemStack stack, FluidStack fluid, boolean doFill) {
        if (!stack.func_190926_b() && fluid != null) {
            return FluidHelper.fillContainer(stack, fluid, true, false, false);
        }
        return ItemStack.field_190927_a;
    }

    /**
     * Ready once the charge reaches getMaxPumpCharge (200).
     */
    public boolean isPumpReady() {
        return pumpCharge >= getMaxPumpCharge();
    }

    /**
     * Result of canPump, telling pump which output to use.
     */
    public enum Pumpkind {

        None,
        Item,
        Tank
    }

    @Override
    public ContainerIC2 getGuiContainer(EntityPlayer player) {
        return new ContainerPump(player.field_71071_by, this);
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
    public boolean canInteractWith(EntityPlayer player) {
        return !func_145837_r();
    }

    @Override
    public LocaleComp getBlockName() {
        return Ic2BlockLang.pump;
    }

    /**
     * Empties the charge and syncs it to the GUI so outside callers can consume a ready pump.
     */
    public void usePump() {
        this.pumpCharge = 0;
        this.getNetwork().updateTileGuiField(this, "pumpCharge");
    }

}
