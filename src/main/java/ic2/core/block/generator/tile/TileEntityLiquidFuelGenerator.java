/*
 * Burns fluids that have an entry in the liquid fuel registry. Fluid collects in a 16000 tank from
 * slot 1 (wood gas cells or fluid containers), from the fluid handler capability and from
 * right-clicks. When the burn counter runs out, gainFuel takes up to 1000 mB from the tank and
 * turns it into burn ticks, remembering the batch size and the fluid's production rate; gainEnergy
 * then spends one tick per call and adds that rate scaled by the config multiplier. Tank contents,
 * fractional energy, rate and batch size are saved to NBT and pushed to the GUI by name.
 */
package ic2.core.block.generator.tile;

import ic2.api.classic.network.adv.NetworkField;
import ic2.api.classic.recipe.ClassicRecipes;
import ic2.api.classic.recipe.custom.ILiquidFuelGeneratorRegistry;
import ic2.api.classic.tile.machine.IFuelMachine;
import ic2.core.IC2;
import ic2.core.RotationList;
import ic2.core.block.base.tile.TileEntityFuelGeneratorBase;
import ic2.core.block.generator.container.ContainerLiquidFuelGenerator;
import ic2.core.fluid.IC2Fluid;
import ic2.core.fluid.IC2Tank;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.inventory.filters.CommonFilters;
import ic2.core.inventory.filters.IFilter;
import ic2.core.inventory.filters.InvertedFilter;
import ic2.core.inventory.gui.custom.MachineGui;
import ic2.core.inventory.management.AccessRule;
import ic2.core.inventory.management.InventoryHandler;
import ic2.core.inventory.management.SlotType;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;
import ic2.core.platform.registry.Ic2GuiComp;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.platform.registry.Ic2Resources;
import ic2.core.util.math.Box2D;
import ic2.core.util.misc.FluidHelper;
import ic2.core.util.misc.StackUtil;
import ic2.core.util.obj.IClickable;
import ic2.core.util.obj.ITankListener;

import javax.annotation.Nullable;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidUtil;
import net.minecraftforge.fluids.IFluidTank;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidTankProperties;
import net.minecraftforge.fml.relauncher.Side;

public class TileEntityLiquidFuelGenerator
        extends TileEntityFuelGeneratorBase
        implements IFluidHandler, IFuelMachine, ITankListener, IClickable {

    /**
     * Synced as network field 7; the listener added in the constructor reports every change
     * through onTankChanged.
     */
    @NetworkField(index = 7)
    public IC2Tank tank = new IC2Tank(16000);
    /**
     * Fractional energy carried between gainEnergy calls; only its whole part is moved into
     * storage, and it is saved to NBT so the fraction survives a reload.
     */
    public float subProduction;
    @NetworkField(index = 8)
    public float fluidProduction = 0f;
    @NetworkField(index = 9)
    public float maxFuel = 0f;
    /**
     * Config percentage as a multiplier: a setting of 150 gives 1.5.
     */
    public float config;

    public TileEntityLiquidFuelGenerator() {
        super(2);
        // These names match the ones later passed to updateTileGuiField.
        addGuiFields("tank", "fluidProduction", "maxFuel");
        tank.addListener(this);
        maxStorage = 10000;
        production = 32;
        config = IC2.config.getInt("liquidGenerator") / 100F;
    }

    @Override
    protected void addSlots(InventoryHandler handler) {
        handler.registerDefaultSideAccess(AccessRule.Both, RotationList.ALL);
        handler.registerDefaultSlotAccess(AccessRule.Both, 0, 1);
        // The bottom side defaults to the charge slot and every side to the fuel slot; slot 1 only
        // accepts containers of a registered fuel and only gives back items that no longer match,
        // such as emptied containers.
        handler.registerDefaultSlotsForSide(RotationList.DOWN, 0);
        handler.registerDefaultSlotsForSide(RotationList.ALL, 1);
        handler.registerInputFilter(LiquidFuelFilter.fluidFilter, 1);
        handler.registerOutputFilter(new InvertedFilter(LiquidFuelFilter.fluidFilter), 1);
        handler.registerInputFilter(CommonFilters.ChargeEU, 0);
        handler.registerSlotType(SlotType.Charge, 0);
        handler.registerSlotType(SlotType.FluidFuel, 1);
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        // Keys must match those written in func_189515_b.
        tank.readFromNBT(nbt.func_74775_l("Tank"));
        this.subProduction = nbt.func_74760_g("SubProduction");
        this.fluidProduction = nbt.func_74760_g("FluidProduction");
        this.maxFuel = nbt.func_74760_g("MaxFuel");
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        tank.writeToNBT(getTag(nbt, "Tank"));
        nbt.func_74776_a("SubProduction", this.subProduction);
        nbt.func_74776_a("FluidProduction", this.fluidProduction);
        nbt.func_74776_a("MaxFuel", this.maxFuel);
        return nbt;
    }

    public ResourceLocation getOperationSoundFile() {
        return new ResourceLocation("ic2", "sounds/Generators/WatermillLoop.ogg");
    }

    @Override
    public ContainerIC2 getGuiContainer(EntityPlayer player) {
        return new ContainerLiquidFuelGenerator(player.field_71071_by, this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Class<? extends GuiScreen> getGuiClass(EntityPlayer player) {
        return (Class<? extends GuiScreen>) (Class) MachineGui.LiquidFuelGui.class;
    }

    public ResourceLocation getTexture() {
        return Ic2Resources.liquidFuelGenerator;
    }

    public LocaleComp getBlockName() {
        return Ic2BlockLang.liquidFuelGenerator;
    }

    public Box2D getFuelBox() {
        return Ic2GuiComp.liquidGeneratorFuelBox;
    }

    public Box2D getEnergyBox() {
        return Ic2GuiComp.liquidFuelEnergyBox;
    }

    public boolean delayActiveUpdate() {
        return true;
    }

    public int getDelay() {
        return 60;
    }

    public float getFuel() {
        return this.fuel;
    }

    public float getMaxFuel() {
        return this.maxFuel;
    }

    public int getOutput() {
        return (int) this.fluidProduction;
    }

    public boolean gainEnergy() {
        // Does nothing unless the base class reports converting; otherwise one burn tick is spent
        // per call.
        if (!isConverting()) {
            return false;
        }
        this.fuel--;
        getNetwork().updateTileGuiField(this, "fuel");
        // Example: rate 10 and multiplier 0.75 add 7.5 to the carry; the first call stores 7 and
        // keeps 0.5, the next reaches 8.0 and stores 8 with nothing left.
        this.subProduction += this.fluidProduction * this.config;
        int toAdd = (int) this.subProduction;
        if (toAdd > 0) {
            this.subProduction -= toAdd;
            this.storage += toAdd;
        }
        return true;
    }

    public boolean gainFuel() {
        // Reloads only when the burn counter is used up. A simulated drain of 1000 first reveals
        // which fluid and how much is on hand, so nothing leaves the tank for a fluid without a
        // burn entry.
        if (this.fuel <= 0 && this.tank.getFluidAmount() > 0) {
            FluidStack drained = this.tank.drainInternal(1000, false);
            if (drained != null) {
                ILiquidFuelGeneratorRegistry.BurnEntry entry = getEntry(drained.getFluid());
                if (entry != null) {
                    // Ticks scale with the drained share of 1000 mB: 400 mB of a fluid lasting
                    // 2000 ticks gives 800. The real drain only happens if that comes to at least
                    // one tick.
                    int toAdd = (int) (entry.getTicksLast() * (drained.amount / 1000f));
                    if (toAdd >= 1) {
                        this.tank.drainInternal(1000, true);
                        this.fuel += toAdd;
                        maxFuel = toAdd;
                        this.fluidProduction = entry.getProduction();
                        this.getNetwork().updateTileGuiField(this, "fuel");
                        this.getNetwork().updateTileGuiField(this, "maxFuel");
                        this.getNetwork().updateTileGuiField(this, "fluidProduction");
                    }
                }
            }
        }
        // Refilling the tank from slot 1 runs regardless of the reload above, and the return value
        // reflects only this part.
        if (!this.tank.hasRoom() || this.inventory.get(1).func_190926_b()) {
            return false;
        }
        // Wood gas cells go straight into the tank, skipping the burn-entry check in fill; the
        // cell is used up only when the tank took all 1000 mB.
        if (StackUtil.isStackEqual(inventory.get(1), Ic2Items.woodGasCell)) {
            if (this.tank.fill(IC2Fluid.getFluidStack("woodgas", 1000), true) < 1000) {
                return false;
            }
            inventory.get(1).func_190918_g(1);
            return true;
        }
        // Any other container is emptied by FluidHelper.drainContainers, which uses this tile as
        // the fluid target.
        return FluidHelper.drainContainers(this, this, 1);
    }

    public void onTankChanged(IFluidTank tank) {
        getNetwork().updateTileGuiField(this, "tank");
    }

    public boolean needsFuel() {
        // Mirrors the two halves of gainFuel: a reload is possible, or the tank has room and slot
        // 1 holds something.
        return (this.fuel <= 0 && this.tank.getFluidAmount()
                                              > 0) || (this.tank.hasRoom() && !this.inventory.get(1).func_190926_b());
    }

    public ILiquidFuelGeneratorRegistry.BurnEntry getEntry(Fluid fluid) {
        // Null for fluids without a registry entry; fill and gainFuel treat null as not a fuel.
        return ClassicRecipes.fluidGenerator.getBurnEntry(fluid);
    }

    @Override
    public IFluidTankProperties[] getTankProperties() {
        return tank.getTankProperties();
    }

    @Override
    public int fill(FluidStack resource, boolean doFill) {
        // Only fluids with a burn entry are let in; the tank decides how much fits.
        if (resource == null || getEntry(resource.getFluid()) == null) {
            return 0;
        }
        return tank.fill(resource, doFill);
    }

    @Nullable
    @Override
    public FluidStack drain(FluidStack resource, boolean doDrain) {
        // Draining is not filtered and goes straight to the tank.
        return tank.drain(resource, doDrain);
    }

    @Nullable
    @Override
    public FluidStack drain(int maxDrain, boolean doDrain) {
        return tank.drain(maxDrain, doDrain);
    }

    @Override
    public boolean hasCapability(Capability<?> capability, EnumFacing facing) {
        if (capability == CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY) {
            return true;
        }
        return super.hasCapability(capability, facing);
    }

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public <T> T getCapability(Capability<T> capability, @Nullable EnumFacing facing) {
        if (capability == CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY) {
            return (T) this;
        }
        return super.getCapability(capability, facing);
    }

    @Override
    public boolean hasRightClick() {
        return true;
    }

    @Override
    public boolean onRightClick(EntityPlayer player, EnumHand hand, EnumFacing face, Side side) {
        ItemStack playerStack = player.func_184586_b(hand);
        if (playerStack.func_190926_b()) {
            return false;
        }
        // Empties the held container into this tile through fill, limited to the tank's free
        // space, so only registered fuels are taken; an empty result means nothing moved.
        ItemStack result = FluidUtil
                                   .tryEmptyContainer(playerStack, this,
                                           this.tank.getCapacity() - this.tank.getFluidAmount(),
                                           player, true
                                   )
                                   .getResult();
        if (result.func_190926_b()) {
            return false;
        }
        // One held item is spent and the emptied container goes into the inventory, or is dropped
        // at the player if it doesn't fit.
        playerStack.func_190918_g(1);
        if (!player.field_71071_by.func_70441_a(result)) {
            player.func_71019_a(result, false);
        }
        return true;
    }

    @Override
    public boolean hasLeftClick() {
        return false;
    }

    @Override
    public void onLeftClick(EntityPlayer player, Side side) {
    }

    /**
     * Slot filter matching item stacks that contain a fluid with a burn entry; empty stacks and
     * items with no contained fluid fail. One shared instance backs both the input filter and its
     * inversion.
     */
    public static class LiquidFuelFilter implements IFilter {

        public static IFilter fluidFilter = new LiquidFuelFilter();

        @Override
        public boolean matches(ItemStack stack) {
            if (stack.func_190926_b()) {
                return false;
            }
            FluidStack fluid = FluidUtil.getFluidContained(stack);
            if (fluid != null) {
                return ClassicRecipes.fluidGenerator.getBurnEntry(fluid.getFluid()) != null;
            }
            return false;
        }

    }

}
