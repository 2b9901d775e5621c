/*
 * Turns lava into energy, keeping the lava itself as the inherited fuel counter, capped at
 * maxLava. Lava arrives three ways: lava cells or fluid containers in slot 1 through gainFuel, the
 * Forge fluid handler capability through fill, and a right-click with a cell or container through
 * onRightClick. Because fill and drain read and write fuel directly, the reported tank and the
 * burnable fuel are the same number, and drain can take fuel back out. fill, drain and
 * onRightClick push the "fuel" GUI field after changing it so open screens stay current.
 */
package ic2.core.block.generator.tile;

import ic2.api.classic.tile.machine.IFuelMachine;
import ic2.core.IC2;
import ic2.core.RotationList;
import ic2.core.block.base.tile.TileEntityFuelGeneratorBase;
import ic2.core.block.base.util.info.FuelMachineInfo;
import ic2.core.inventory.base.IHasGui;
import ic2.core.inventory.filters.CommonFilters;
import ic2.core.inventory.filters.FluidFilter;
import ic2.core.inventory.filters.IFilter;
import ic2.core.inventory.filters.InvertedFilter;
import ic2.core.inventory.management.AccessRule;
import ic2.core.inventory.management.InventoryHandler;
import ic2.core.inventory.management.SlotType;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;
import ic2.core.platform.registry.Ic2GuiComp;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.platform.registry.Ic2Resources;
import ic2.core.platform.registry.Ic2Sounds;
import ic2.core.util.math.Box2D;
import ic2.core.util.misc.FluidHelper;
import ic2.core.util.misc.StackUtil;
import ic2.core.util.obj.IClickable;

import javax.annotation.Nullable;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidUtil;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.fluids.capability.FluidTankProperties;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidTankProperties;
import net.minecraftforge.fml.relauncher.Side;

public class TileEntityGeoGenerator
        extends TileEntityFuelGeneratorBase
        implements IHasGui, IFluidHandler, IFuelMachine, IClickable {

    /**
     * Fuel capacity in millibuckets of lava; fill clamps to it and gainFuel refuses input once
     * less than 1000 of room is left.
     */
    public static int maxLava = 24000;

    public TileEntityGeoGenerator() {
        super(2);
        // Output comes from the energyGeneratorGeo config entry, and the line below sizes the
        // energy buffer to exactly one production amount.
        this.production = IC2.config.getInt("energyGeneratorGeo");
        this.maxStorage = this.production;
        this.addInfos(new FuelMachineInfo(this));
    }

    @Override
    protected void addSlots(InventoryHandler handler) {
        // Slot 1 accepts only containers holding lava, and the inverted filter lets only items
        // that no longer match, such as emptied containers, be pulled back out; slot 0 is a charge
        // slot for EU items.
        IFilter filter = new FluidFilter(FluidRegistry.LAVA);
        handler.registerDefaultSideAccess(AccessRule.Both, RotationList.ALL);
        handler.registerDefaultSlotAccess(AccessRule.Both, 0, 1);
        handler.registerDefaultSlotsForSide(RotationList.ALL, 0);
        handler.registerInputFilter(filter, 1);
        handler.registerOutputFilter(new InvertedFilter(filter), 1);
        handler.registerInputFilter(CommonFilters.ChargeEU, 0);
        handler.registerSlotType(SlotType.Charge, 0);
        handler.registerSlotType(SlotType.FluidFuel, 1);
    }

    public float getFuel() {
        return this.fuel;
    }

    public float getMaxFuel() {
        // The gauge maximum is the fixed capacity rather than a value that depends on the fuel.
        return maxLava;
    }

    @Override
    public LocaleComp getBlockName() {
        return Ic2BlockLang.geothermalGen;
    }

    public ResourceLocation getTexture() {
        return Ic2Resources.geothermalGenerator;
    }

    public Box2D getFuelBox() {
        return Ic2GuiComp.generatorFuelBox;
    }

    public Box2D getEnergyBox() {
        return Ic2GuiComp.geoGeneratorEnergyBox;
    }

    public boolean delayActiveUpdate() {
        return true;
    }

    public int getDelay() {
        return 60;
    }

    public boolean gainFuel() {
        // The 1000 room check runs first so a cell never pushes fuel past maxLava: at fuel 23500
        // only 500 is free and nothing is taken.
        if (this.inventory.get(1).func_190926_b() || (maxLava - this.fuel < 1000)) {
            return false;
        }
        // A lava cell adds 1000 and one cell is consumed.
        if (StackUtil.isStackEqual(inventory.get(1), Ic2Items.lavaCell)) {
            this.fuel += 1000;
            inventory.get(1).func_190918_g(1);
            return true;
        }
        // Any other item goes to FluidHelper.drainContainers with this tile as both the inventory
        // and the fluid target.
        return FluidHelper.drainContainers(this, this, 1);
    }

    public boolean needsFuel() {
        // Stays true even at exactly maxLava; refusing input when full is left to the room check
        // in gainFuel.
        return this.fuel <= maxLava;
    }

    public ResourceLocation getOperationSoundFile() {
        return Ic2Sounds.geothermalLoop;
    }

    @Override
    public IFluidTankProperties[] getTankProperties() {
        // Reports a single lava tank whose contents are the current fuel, so the fluid handler
        // view matches the burn counter.
        return new IFluidTankProperties[]{new FluidTankProperties(new FluidStack(FluidRegistry.LAVA, fuel), maxLava)};
    }

    @Override
    public int fill(FluidStack resource, boolean doFill) {
        // Only lava is accepted and the amount is clamped to free room: with fuel 23000 an offer
        // of 5000 fills 1000. A simulated call (doFill false) returns the same number without
        // changing fuel.
        if (resource == null || resource.getFluid() != FluidRegistry.LAVA) {
            return 0;
        }
        int toAdd = Math.min(resource.amount, maxLava - fuel);
        if (doFill) {
            fuel += toAdd;
            getNetwork().updateTileGuiField(this, "fuel");
        }
        return toAdd;
    }

    @Nullable
    @Override
    public FluidStack drain(FluidStack resource, boolean doDrain) {
        // Non-lava requests get null; lava requests fall through to the amount-based drain.
        if (resource == null || resource.getFluid() != FluidRegistry.LAVA) {
            return null;
        }
        return drain(resource.amount, doDrain);
    }

    @Nullable
    @Override
    public FluidStack drain(int maxDrain, boolean doDrain) {
        // Clamps to the stored fuel and returns null when nothing is stored, so draining an empty
        // generator yields null rather than a zero-amount stack; a real drain lowers fuel,
        // removing burnable lava.
        int amount = Math.min(maxDrain, fuel);
        if (amount <= 0) {
            return null;
        }
        if (doDrain) {
            fuel -= amount;
            getNetwork().updateTileGuiField(this, "fuel");
        }
        return new FluidStack(FluidRegistry.LAVA, amount);
    }

    @Override
    public boolean hasCapability(Capability<?> capability, EnumFacing facing) {
        // The tile itself is the fluid handler for every side, including a null side.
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
        // Needs at least 1000 room before taking anything, the same margin gainFuel keeps.
        if (24000 - this.fuel < 1000) {
            return false;
        }
        ItemStack playerStack = player.func_184586_b(hand);
        if (playerStack.func_190926_b()) {
            return false;
        }
        // A lava cell is handled directly: one cell becomes 1000 fuel.
        if (StackUtil.isStackEqual(playerStack, Ic2Items.lavaCell)) {
            playerStack.func_190918_g(1);
            this.fuel += 1000;
            getNetwork().updateTileGuiField(this, "fuel");
            return true;
        }
        // Other containers are emptied through FluidUtil, which calls fill on this tile with at
        // most the free room; the returned stack is the emptied container, and an empty result
        // means nothing was transferred.
        ItemStack result = FluidUtil.tryEmptyContainer(playerStack, this, 24000 - this.fuel, player, true).getResult();
        if (result.func_190926_b()) {
            return false;
        }
        // One held item is spent and the emptied container goes to the player's inventory, or is
        // dropped at the player when it does not fit.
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
}
