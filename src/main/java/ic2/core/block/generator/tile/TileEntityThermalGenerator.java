/*
 * A lava-fuelled generator that stores fuel as an internal count and burns it into energy; when
 * the count is zero it earns passive energy from heat-scoring blocks nearby. Fuel enters through
 * slot 1 (lava cells or fluid containers), through a right-click with a held item, or through the
 * IFluidHandler methods, where 1000 mB of lava equals 1250 fuel, the same amount a lava cell adds.
 * gainFuel calls updateFuel, which scans the surroundings with ThermalFilter, scores them into
 * heatPoints and adds a fraction to generatedEU on each call. gainEnergy then moves whole units
 * from generatedEU into storage while there is no fuel. generatedEU is saved under "Buffer" so
 * fractional progress survives a reload.
 */
package ic2.core.block.generator.tile;

import ic2.api.classic.network.adv.NetworkField;
import ic2.core.IC2;
import ic2.core.RotationList;
import ic2.core.block.base.tile.TileEntityFuelGeneratorBase;
import ic2.core.block.generator.container.ContainerThermalGenerator;
import ic2.core.inventory.container.ContainerIC2;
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
import ic2.core.util.helpers.AabbUtil;
import ic2.core.util.math.Box2D;
import ic2.core.util.misc.FluidHelper;
import ic2.core.util.misc.StackUtil;
import ic2.core.util.obj.IClickable;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.fluids.FluidActionResult;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidUtil;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.fluids.capability.FluidTankProperties;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidTankProperties;
import net.minecraftforge.fml.relauncher.Side;

public class TileEntityThermalGenerator extends TileEntityFuelGeneratorBase implements IFluidHandler, IClickable {

    /**
     * Fuel capacity used by needsFuel, gainFuel, fill and the tank properties; 30000 fuel equals
     * 24000 mB of lava at 1.25 fuel per mB.
     */
    public static int maxLava = 30000;
    /**
     * One shared instance, passed to AabbUtil.getTargets in updateFuel to choose which blocks in
     * range get scored.
     */
    public static AabbUtil.IBlockFilter filter = new ThermalFilter();

    /**
     * -1 means no scan has run yet, which forces a scan in updateFuel and gainFuel; after any scan
     * it is clamped to 0 or more.
     */
    @NetworkField(index = 7, compression = NetworkField.BitLevel.Bit24)
    public int heatPoints = -1;
    /**
     * Fractional passive energy held between calls until at least one whole unit can go to
     * storage.
     */
    public float generatedEU = 0;

    /**
     * Read once from "thermalEnergy"; used as the burn rate that fill restores and as the factor
     * in getMaxSendingEnergy.
     */
    public int config;
    public float passiveConfig;

    public TileEntityThermalGenerator() {
        super(2);
        this.addGuiFields("heatPoints");
        this.addNetworkFields("fuel");
        this.config = IC2.config.getInt("thermalEnergy");
        this.passiveConfig = IC2.config.getFloat("thermalEnergyPassive");
        // Starts by producing at the configured rate, with an 8000 energy buffer.
        this.production = this.config;
        this.maxStorage = 8000;
    }

    @Override
    protected void addSlots(InventoryHandler handler) {
        // Slot 0 takes only items that pass the ChargeEU filter and is reachable from every side;
        // slot 1 is reachable only from below. It accepts only lava, and only items that fail the
        // lava filter, such as emptied containers, can be pulled out.
        IFilter filter = new FluidFilter(FluidRegistry.LAVA);
        handler.registerDefaultSideAccess(AccessRule.Both, RotationList.ALL);
        handler.registerDefaultSlotAccess(AccessRule.Both, 0, 1);
        handler.registerDefaultSlotsForSide(RotationList.ALL, 0);
        handler.registerDefaultSlotsForSide(RotationList.DOWN, 1);
        handler.registerInputFilter(filter, 1);
        handler.registerOutputFilter(new InvertedFilter(filter), 1);
        handler.registerInputFilter(CommonFilters.ChargeEU, 0);
        handler.registerSlotType(SlotType.Charge, 0);
        handler.registerSlotType(SlotType.FluidFuel, 1);
    }

    public Box2D getEnergyBox() {
        return Ic2GuiComp.generatorEnergyBox;
    }

    public Box2D getFuelBox() {
        return Ic2GuiComp.generatorFuelBox;
    }

    public ResourceLocation getTexture() {
        return Ic2Resources.thermalGenerator;
    }

    public LocaleComp getBlockName() {
        return Ic2BlockLang.thermalGen;
    }

    public boolean delayActiveUpdate() {
        return true;
    }

    @Override
    public int getDelay() {
        return 60;
    }

    public void func_145839_a(NBTTagCompound nbttagcompound) {
        super.func_145839_a(nbttagcompound);
        this.generatedEU = nbttagcompound.func_74760_g("Buffer");
    }

    public NBTTagCompound func_189515_b(NBTTagCompound nbttagcompound) {
        super.func_189515_b(nbttagcompound);
        nbttagcompound.func_74776_a("Buffer", this.generatedEU);
        return nbttagcompound;
    }

    public void onNetworkUpdate(String field) {
        super.onNetworkUpdate(field);
        // fuel is sent as a tile field only when it crosses between zero and positive, so this
        // calls func_175704_b on its own position when the generator starts or stops having fuel.
        if (field.equals("fuel")) {
            this.field_145850_b.func_175704_b(this.func_174877_v(), this.func_174877_v());
        }
    }

    public ContainerIC2 getGuiContainer(EntityPlayer entityPlayer) {
        return new ContainerThermalGenerator(entityPlayer.field_71071_by, this);
    }

    public void onGuiClosed(EntityPlayer entityPlayer) {
    }

    public boolean canInteractWith(EntityPlayer player) {
        return !this.func_145837_r();
    }

    // Rescans the surrounding blocks for heat every 200 ticks and accumulates passive EU
    public void updateFuel() {       
        // A rescan runs on the first call and then whenever func_82737_E returns a multiple of
        // 200; between rescans the last score is reused.
        if (heatPoints == -1 || field_145850_b.func_82737_E() % 200 == 0) {
            heatPoints = 0;
            List<BlockPos> positions = AabbUtil.getTargets(field_145850_b, func_174877_v(), 7, filter, false, RotationList.ALL);
            if (positions.size() > 0) {
                // The generator's own position is dropped in case the scan returned it, so it
                // never scores itself.
                positions.remove(func_174877_v());
                for(BlockPos position : positions) {
                    IBlockState state = field_145850_b.func_180495_p(position);
                    Block block = state.func_177230_c();
                    Material mat = state.func_185904_a();
                    // The first matching branch wins, so a block matched by identity is scored by
                    // that rule even if its material also appears below. Example: two blocks worth
                    // +10 and one worth -3 give 17.
                    if (block == Blocks.field_150356_k) {
                        heatPoints += 3;
                    } else if (mat == Material.field_151587_i || mat == Material.field_151581_o) {
                        heatPoints += 10;
                    } else if (block == Blocks.field_189877_df) {
                        heatPoints += 7;
                    } else if (block == Blocks.field_150343_Z) {
                        heatPoints += 5;
                    } else if (mat == Material.field_151576_e || mat == Material.field_151573_f) {
                        heatPoints += 2;
                    } else if (mat == Material.field_151586_h) {
                        heatPoints += -3;
                    } else if (mat == Material.field_151596_z || mat == Material.field_151597_y) {
                        heatPoints += -5;
                    } else if (mat == Material.field_151588_w || mat == Material.field_151598_x) {
                        heatPoints += -10;
                    }
                }               
            }
            // A negative total becomes 0, so blocks that remove heat can only cancel heat, never
            // drain the buffer.
            if (heatPoints < 0){
                heatPoints = 0;
            }            
            this.getNetwork().updateTileGuiField(this, "heatPoints");
        }
        // This runs on every call, not only on rescans. With heatPoints 17 and passiveConfig 1,
        // each call adds 17 / 2000 = 0.0085, so about 118 calls yield one whole unit.
        if (heatPoints > 0){
            generatedEU += (heatPoints / (2000.0f * passiveConfig));
        }
    }

    public boolean gainEnergy() {
        // With no fuel, only the whole part of the buffer moves: 2.7 puts 2 into storage and
        // leaves 0.7. The result reports activity as long as any heat was found.
        if (fuel <= 0) {
            int toAdd = (int) generatedEU;
            if (toAdd > 0){
                storage += toAdd;
                generatedEU -= toAdd;
            }
            return heatPoints > 0;
        } else {           
            if (this.isConverting()) {
                // Each converting call adds production to storage and burns exactly one fuel unit.
                this.storage += this.production;
                // The tile field is sent only when the last fuel unit goes (1 to 0), while the GUI
                // field is refreshed on every burn.
                boolean lastFuel = fuel > 0;
                --this.fuel;
                if (lastFuel != fuel > 0) {
                    this.getNetwork().updateTileEntityField(this, "fuel");
                }
                this.getNetwork().updateTileGuiField(this, "fuel");
                return true;
            }
        }
        return false;
    }

    public boolean hasRightClick() {
        return true;
    }

    public boolean onRightClick(EntityPlayer entityPlayer, EnumHand hand, EnumFacing enumFacing, Side side) {
        // Refuses unless a full 1250 fits, so any fuel above 28750 rejects the click.
        if (30000 - this.fuel < 1250) return false;

        ItemStack playerStack = entityPlayer.func_184586_b(hand);
        if (!playerStack.func_190926_b()) {
            // A lava cell bypasses the fluid system: one is consumed and 1250 fuel is added
            // directly.
            if (StackUtil.isStackEqual(playerStack, Ic2Items.lavaCell)) {
                playerStack.func_190918_g(1);
                this.fuel += 1250;
                this.getNetwork().updateTileGuiField(this, "fuel");
                return true;
            }
            // Other held containers are emptied through Forge's FluidUtil into this object's fill.
            // On success one held item is used up, and the emptied container goes into the
            // player's inventory or is dropped if it does not fit.
            FluidActionResult actionResult = FluidUtil.tryEmptyContainer(playerStack, this, 30000 - this.fuel, entityPlayer, true);
            ItemStack stack = actionResult.getResult();
            if (!stack.func_190926_b()) {
                playerStack.func_190918_g(1);
                if (!entityPlayer.field_71071_by.func_70441_a(stack)) {
                    entityPlayer.func_71019_a(stack, false);
                }
                return true;
            }
        }
        return false;
    }

    public boolean hasLeftClick() {
        return false;
    }

    public void onLeftClick(EntityPlayer entityPlayer, Side side) {
    }

    public boolean needsFuel() {
        return fuel < this.maxLava;
    }

    @Override
    public boolean gainFuel() {
        // Refuelling from slot 1 happens only when at least 1250 fuel fits, so a partly full
        // generator never wastes part of a cell.
        if (fuel < this.maxLava && maxLava - fuel >= 1250) {
            if (!this.inventory.get(1).func_190926_b()) {
                if (StackUtil.isStackEqual(this.inventory.get(1), Ic2Items.lavaCell)) {
                    boolean lastFuel = fuel > 0;
                    this.fuel += 1250;
                    if (lastFuel != fuel > 0) {
                        this.getNetwork().updateTileEntityField(this, "fuel");
                    }
                    // A cell sets production to 25, while fill resets it to the configured rate.
                    this.production = 25;
                    this.inventory.get(1).func_190918_g(1);
                    return true;
                } else {
                    // Any other item in slot 1 is handed to FluidHelper.drainContainers with this
                    // generator as the target.
                    return FluidHelper.drainContainers(this, this, 1);
                }
            } else if (fuel <= 0) {
                updateFuel();
            }
        } else {
            // When there is no room to refuel, only the first scan is forced so heatPoints leaves
            // -1.
            if (heatPoints == -1){
                updateFuel();
            }
        }
        return false;
    }

    @Override
    public float getMaxFuel() {
        return this.maxLava;
    }

    public IFluidTankProperties[] getTankProperties() {
        // Reports the raw fuel count and maxLava directly as the lava amount and capacity.
        return new IFluidTankProperties[]{new FluidTankProperties(new FluidStack(FluidRegistry.LAVA, this.fuel), this.maxLava)};
    }

    public int fill(FluidStack resource, boolean doFill) {
        if (resource != null && resource.getFluid() == FluidRegistry.LAVA) {
            // Converts mB to fuel: 500 mB gives 625. If only 400 fuel fits, toAdd is 400 and the
            // return is 400 / 1.25 = 320 mB accepted. With doFill false the same amount is
            // reported and nothing changes.
            int realAmount = (int) ((resource.amount / 1000D) * 1250D);
            int toAdd = Math.min(realAmount, this.maxLava - this.fuel);
            if (doFill) {
                boolean lastFuel = fuel > 0;
                this.fuel += toAdd;
                if (lastFuel != fuel > 0) {
                    this.getNetwork().updateTileEntityField(this, "fuel");
                }
                this.production = config;
            }
            return (int) (toAdd / 1.25D);
        }
        return 0;
    }

    @Nullable
    public FluidStack drain(FluidStack resource, boolean doDrain) {
        if (resource != null && resource.getFluid() == FluidRegistry.LAVA) {
            // Only lava requests are served; any other fluid or a null request gets null.
            return this.drain(resource.amount, doDrain);
        }
        return null;
    }

    @Nullable
    public FluidStack drain(int maxDrain, boolean doDrain) {
        // The request is scaled to fuel units and capped by what is stored. For a 100 mB request
        // the cap is 125 fuel; with 50 fuel left, 50 is removed and 40 mB returned. With zero fuel
        // the result is null.
        int amount = (int) Math.min(maxDrain * 1.25D, this.fuel);
        if (amount <= 0) {
            return null;
        }
        if (doDrain) {
            this.fuel -= amount;
            this.getNetwork().updateTileGuiField(this, "fuel");
        }
        return new FluidStack(FluidRegistry.LAVA, (int) (amount / 1.25D));
    }

    public boolean hasCapability(Capability<?> capability, EnumFacing facing) {
        // The fluid capability is offered on every facing, with this object itself as the handler.
        return capability == CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY || super.hasCapability(capability, facing);
    }

    @SuppressWarnings("unchecked")
    public <T> T getCapability(Capability<T> capability, EnumFacing facing) {
        if (capability == CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY) {
            return (T) this;
        } else {
            return super.getCapability(capability, facing);
        }
    }

    public int getMaxSendingEnergy() {
        // Allows sending up to 25 times the configured rate.
        return (int) (25.0f * config);
    }

    public static class ThermalFilter implements AabbUtil.IBlockFilter {

        /**
         * Materials that the heat table in updateFuel scores; blocks of these materials pass the
         * filter.
         */
        public static Set<Material> materials = new HashSet<>(Arrays.asList(
            Material.field_151587_i, Material.field_151586_h, Material.field_151581_o, Material.field_151576_e, Material.field_151573_f, 
            Material.field_151588_w, Material.field_151597_y, Material.field_151596_z, Material.field_151598_x));

        @Override
        public boolean isValidBlock(IBlockState state) {        
            Block block = state.func_177230_c();
            // field_150357_h is excluded even if its material is in the set. The two blocks
            // checked next pass on identity whatever their material.
            if (block == Blocks.field_150357_h) {
                return false;
            } else if (block == Blocks.field_150343_Z || block == Blocks.field_189877_df) {
                return true;
            }
            return materials.contains(state.func_185904_a());            
        }

        @Override
        public boolean isValidBlock(World world, BlockPos pos) {
            return isValidBlock(world.func_180495_p(pos));
        }

        @Override
        public boolean forceChunkLoad() {
            return false;
        }
    }

}
