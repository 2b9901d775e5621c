/*
 * Fuel-fired boiler that burns fuelable items from slot 0 to build heat up to 24000. It turns that
 * heat into steam, using water held as a float counter capped at 16000. Water comes in from water
 * cells or fluid containers in slot 1, or through fill. Steam collects in a 128000 steam tank and
 * is pushed into basic steam turbines on the four horizontal sides. updateSteam rescans those
 * neighbours on load and every 40 ticks, filling the turbines array and the iterator set that the
 * tick walks. The boiler is its own fluid handler: fill accepts only water into the counter, and
 * drain takes from the steam tank.
 */
package ic2.core.block.generator.tile;

import ic2.api.classic.item.IFuelableItem;
import ic2.api.classic.network.adv.NetworkField;
import ic2.api.classic.tile.machine.IFuelMachine;
import ic2.core.Direction;
import ic2.core.RotationList;
import ic2.core.block.base.tile.TileEntityMachine;
import ic2.core.block.base.util.comparator.ComparatorManager;
import ic2.core.block.base.util.comparator.comparators.ComparatorFuelMachine;
import ic2.core.block.base.util.comparator.comparators.ComparatorHeat;
import ic2.core.block.base.util.info.FuelMachineInfo;
import ic2.core.block.base.util.info.HeatInfo;
import ic2.core.block.base.util.info.misc.IHeatProvider;
import ic2.core.block.generator.container.ContainerFuelBoiler;
import ic2.core.fluid.IC2Fluid;
import ic2.core.fluid.IC2Tank;
import ic2.core.inventory.base.IHasGui;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.inventory.filters.CommonFilters;
import ic2.core.inventory.filters.FluidFilter;
import ic2.core.inventory.filters.IFilter;
import ic2.core.inventory.filters.InvertedFilter;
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

import java.util.LinkedHashSet;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidTankInfo;
import net.minecraftforge.fluids.IFluidTank;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.fluids.capability.FluidTankProperties;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidTankProperties;

public class TileEntityFuelBoiler extends TileEntityMachine implements ITickable, IFluidHandler, IFluidTank,
    IHasGui, IFuelMachine, ITankListener, IHeatProvider {

    @NetworkField(index = 3)
    public IC2Tank steamTank = new IC2Tank(128000);
    @NetworkField(index = 4)
    public float water;
    /**
     * Indexed by horizontal facing index 0..3. An entry is only used when its index is in
     * iterator.
     */
    TileEntityBasicSteamTurbine[] turbines = new TileEntityBasicSteamTurbine[4];
    /**
     * Holds the facing indices that currently have a turbine. The set keeps each index once, so
     * each turbine is fed at most once per tick.
     */
    Set<Integer> iterator = new LinkedHashSet<>();
    @NetworkField(index = 5)
    public int maxFuel;
    @NetworkField(index = 6)
    public int fuel;
    @NetworkField(index = 7, compression = NetworkField.BitLevel.Bit16)
    public int heat;

    public TileEntityFuelBoiler() {
        super(2);
        this.addGuiFields("maxFuel", "fuel", "heat", "water", "steamTank");
        // Any change to the steam tank re-syncs its GUI field through onTankChanged.
        this.steamTank.addListener(this);
        this.addInfos(new FuelMachineInfo(this), new HeatInfo(this));
    }

    @Override
    protected void addSlots(final InventoryHandler handler) {
        handler.registerDefaultSideAccess(AccessRule.Both, RotationList.ALL);
        handler.registerDefaultSlotAccess(AccessRule.Both, 0, 1);
        handler.registerDefaultSlotsForSide(RotationList.ALL, 0, 1);
        // Slot 0 accepts only fuelable items and lets only non-fuelable items be extracted. Slot 1
        // does the same for items holding water.
        handler.registerInputFilter(CommonFilters.fuelableItem, 0);
        handler.registerOutputFilter(new InvertedFilter(CommonFilters.fuelableItem), 0);
        IFilter filter = new FluidFilter(FluidRegistry.WATER);
        handler.registerInputFilter(filter, 1);
        handler.registerOutputFilter(new InvertedFilter(filter), 1);
        handler.registerSlotType(SlotType.Fuel, 0);
        handler.registerSlotType(SlotType.FluidFuel, 1);
    }

    @Override
    protected void addComparators(final ComparatorManager manager) {
        super.addComparators(manager);
        manager.addComparatorMode(new ComparatorHeat(this));
        manager.addComparatorMode(new ComparatorFuelMachine(this));
    }

    @Override
    public void func_145839_a(final NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        this.water = nbt.func_74760_g("Water");
        this.steamTank.readFromNBT(nbt.func_74775_l("steam"));
        this.fuel = nbt.func_74762_e("Fuel");
        this.maxFuel = nbt.func_74762_e("MaxFuel");
        this.heat = nbt.func_74762_e("Heat");
    }

    @Override
    public NBTTagCompound func_189515_b(final NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        nbt.func_74776_a("Water", this.water);
        this.steamTank.writeToNBT(getTag(nbt, "steam"));
        nbt.func_74768_a("Fuel", this.fuel);
        nbt.func_74768_a("MaxFuel", this.maxFuel);
        nbt.func_74768_a("Heat", this.heat);
        return nbt;
    }

    @Override
    public ContainerIC2 getGuiContainer(final EntityPlayer player) {
        return new ContainerFuelBoiler(player.field_71071_by, this);
    }

    @Override
    public Class<? extends GuiScreen> getGuiClass(final EntityPlayer player) {
        return GuiComponentContainer.class;
    }

    @Override
    public void onGuiClosed(final EntityPlayer player) {
    }

    @Override
    public boolean canInteractWith(final EntityPlayer player) {
        return !this.func_145837_r();
    }

    @Override
    public boolean hasGui(final EntityPlayer player) {
        return true;
    }

    @Override
    public boolean canRemoveBlock(final EntityPlayer player) {
        return true;
    }

    @Override
    public LocaleComp getBlockName() {
        return Ic2BlockLang.boiler;
    }

    @Override
    public float getFuel() {
        return this.fuel;
    }

    @Override
    public float getMaxFuel() {
        return this.maxFuel;
    }

    @Override
    public int getHeat() {
        return this.heat;
    }

    @Override
    public int getMaxHeat() {
        return 24000;
    }

    @Override
    public void onTankChanged(final IFluidTank tank) {
        this.getNetwork().updateTileGuiField(this, "steamTank");
    }

    @Override
    public void func_73660_a() {
        if (this.field_145850_b.func_82737_E() % 40 == 0) this.updateSteam();
        // Every 20 ticks, and only while water is at most 15000, one water cell adds 1000. The
        // return then skips the rest of that tick. Otherwise one fluid container is emptied into
        // this boiler through fill, which caps water at 16000.
        if (this.field_145850_b.func_82737_E() % 20 == 0 && this.water <= 15000) {
            if (StackUtil.isStackEqual(this.inventory.get(1), Ic2Items.waterCell)) {
                this.water += 1000;
                this.inventory.get(1).func_190918_g(1);
                this.getNetwork().updateTileGuiField(this, "water");
                return;
            } else FluidHelper.drainContainers(this, this, 1);
        }
        // Refuels only once fuel is used up. It draws up to 10000 from the item and records that
        // amount as maxFuel for the GUI bar.
        if (this.fuel <= 0) {
            IFuelableItem item = this.getFuelItem();
            if (item != null) {
                int newFuel = item.getFuel(
                    this.inventory.get(0),
                    10000,
                    true);
                this.fuel += newFuel;
                this.maxFuel = newFuel;
                this.getNetwork().updateTileGuiField(this, "fuel");
                this.getNetwork().updateTileGuiField(this, "maxFuel");
            }
        }
        // Without fuel, heat decays by 1 per tick and the boiler shows inactive.
        if (this.fuel <= 0 && this.heat > 0) {
            this.heat--;
            this.setActive(false);
            this.getNetwork().updateTileGuiField(this, "heat");
        } else if (this.fuel > 0) {
            // Below max heat, each tick burns up to 30 fuel and adds 1 heat, so 10000 fuel lasts
            // 334 ticks while heating. At 24000 heat it only burns up to 2 fuel per tick to hold
            // temperature.
            if (this.heat < 24000) {
                this.fuel -= Math.min(30, this.fuel);
                this.heat++;
                this.getNetwork().updateTileGuiField(this, "heat");
            } else this.fuel -= Math.min(2, this.fuel);
            this.getNetwork().updateTileGuiField(this, "fuel");
            this.setActive(true);
        } else this.setActive(this.fuel > 0);
        // Steam starts at heat 3000, where realHeat reaches 100. At 24000 heat, realHeat is 800,
        // which gives 256 steam per tick for 1.6 water. When water is short, steam shrinks to
        // water * 160, so 0.5 water yields 80 steam.
        int realHeat = this.heat / 30;
        if (realHeat >= 100) {
            float steam = realHeat * 0.32f;
            float waterNeeded = steam / 160;
            if (this.water < waterNeeded) {
                waterNeeded = this.water;
                steam = waterNeeded * 160;
            }
            if (steam >= 1) {
                this.steamTank.fill(
                    IC2Fluid.getFluidStack("steam", (int) steam),
                    true);
                this.water -= waterNeeded;
                this.getNetwork().updateTileGuiField(this, "water");
            }
        }
        // Splits stored steam evenly by integer division. For example, 1000 steam across 3
        // turbines offers 333 to each, and the remainder stays in the tank.
        int fluid = this.steamTank.getFluidAmount();
        int count = this.iterator.size();
        if (fluid > 0 && count > 0) {
            int amount = fluid / count;
            for (int side : this.iterator) {
                // The inner simulated drain sets how much is offered, the turbine fill returns
                // what it accepted, and the outer real drain removes only that amount.
                this.steamTank.drain(
                    this.turbines[side].tank.fill(
                        this.steamTank.drain(
                            amount,
                            false),
                        true),
                    true);
            }
        }
        this.updateComparators();
    }

    @Override
    public void onLoaded() {
        super.onLoaded();
        // Scans for turbines on server load, before the first 40-tick rescan.
        if (this.isSimulating()) this.updateSteam();
    }

    public void updateSteam() {
        for (EnumFacing facing : RotationList.HORIZONTAL) {
            TileEntity tile = Direction.fromEnumFacing(facing).applyToTileEntity(this);
            // A turbine counts only while its tile entity is valid. Otherwise the slot is cleared
            // and its index dropped.
            if (tile instanceof TileEntityBasicSteamTurbine && !tile.func_145837_r()) {
                int index = facing.func_176736_b();
                this.turbines[index] = (TileEntityBasicSteamTurbine) tile;
                this.iterator.add(index);
            } else {
                int index = facing.func_176736_b();
                this.iterator.remove(index);
                this.turbines[index] = null;
            }
        }
    }

    /**
     * Returns the slot 0 item only when the stack is non-empty, the item is fuelable, it reports
     * fuel, and a simulated draw of 1 yields more than 0. In every other case it returns null.
     */
    public IFuelableItem getFuelItem() {
        ItemStack stack = this.inventory.get(0);
        if (!stack.func_190926_b() && stack.func_77973_b() instanceof IFuelableItem) {
            IFuelableItem item = (IFuelableItem) stack.func_77973_b();
            if (!item.hasFuel(stack)) return null;
            if (item.getFuel(stack, 1, false) > 0) return item;
            else return null;
        }
        return null;
    }

    @Override
    public IFluidTankProperties[] getTankProperties() {
        // Reports two tanks, with steam first and the water counter second at capacity 16000.
        return new IFluidTankProperties[] { this.steamTank.getTankProperties()[0],
            new FluidTankProperties(new FluidStack(FluidRegistry.WATER, (int) this.water), 16000) };
    }

    @Override
    public int fill(final FluidStack resource, final boolean doFill) {
        // Accepts only water, limited to the free space truncated to int. For example, water at
        // 15500.5 accepts at most 499. The accepted amount is returned even when doFill is false.
        if (resource.getFluid() == FluidRegistry.WATER) {
            int needed = (int) (16000 - this.water);
            if (resource.amount < needed) needed = resource.amount;
            if (doFill) {
                this.water += needed;
                this.getNetwork().updateTileGuiField(this, "water");
            }
            return needed;
        }
        return 0;
    }

    @Override
    @Nullable
    public FluidStack drain(final FluidStack resource, final boolean doDrain) {
        return this.steamTank.drain(resource, doDrain);
    }

    @Override
    @Nullable
    public FluidStack drain(final int maxDrain, final boolean doDrain) {
        return this.steamTank.drain(maxDrain, doDrain);
    }

    @Override
    @Nullable
    public FluidStack getFluid() {
        return new FluidStack(FluidRegistry.WATER, (int) this.water);
    }

    @Override
    public int getFluidAmount() {
        return (int) this.water;
    }

    @Override
    public int getCapacity() {
        return 16000;
    }

    @Override
    public FluidTankInfo getInfo() {
        return new FluidTankInfo(this.getFluid(), this.getCapacity());
    }

    @Override
    public boolean hasCapability(final Capability<?> capability, final EnumFacing facing) {
        if (capability == CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY) return true;
        return super.hasCapability(capability, facing);
    }

    @Override
    public <T> T getCapability(final Capability<T> capability, final EnumFacing facing) {
        // The boiler itself serves as the fluid handler for every facing.
        if (capability == CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY) return (T) this;
        return super.getCapability(capability, facing);
    }

}
