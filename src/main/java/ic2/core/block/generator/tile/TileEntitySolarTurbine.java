/*
 * Sun-heated water turbine: sunlight builds heat, and heat turns stored water (the fuel field)
 * into energy. gainEnergy runs the same 128-tick sun check as the solar panel and moves heat
 * toward 24000 or back toward 0. It then uses up water in proportion to heat and converts the
 * remaining water times the heat fraction into energy, keeping fractions in subStorage. Water
 * comes from water cells or other containers in slot 1 through gainFuel, or from pipes through
 * fill, which is exposed as a fill-only fluid handler on every side. Heat, fuel and production are
 * pushed to the GUI as they change.
 */
package ic2.core.block.generator.tile;

import ic2.api.classic.network.adv.NetworkField;
import ic2.core.IC2;
import ic2.core.block.base.tile.TileEntityGeneratorBase;
import ic2.core.block.base.util.info.misc.IPumpTile;
import ic2.core.block.generator.container.ContainerSolarTurbine;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;
import ic2.core.platform.registry.Ic2GuiComp;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.platform.registry.Ic2Resources;
import ic2.core.util.math.Box2D;
import ic2.core.util.misc.FluidHelper;
import ic2.core.util.misc.StackUtil;

import javax.annotation.Nullable;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.fluids.capability.FluidTankProperties;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidTankProperties;

public class TileEntitySolarTurbine extends TileEntityGeneratorBase implements IFluidHandler, IPumpTile {
    /**
     * Water capacity in fuel units. fill counts each accepted unit of water as two of these.
     */
    public static int maxWater = 40000;

    /**
     * Ranges from 0 to 24000, which fits the 16-bit network field.
     */
    @NetworkField(index = 7, compression = NetworkField.BitLevel.Bit16)
    public int heat = 0;
    /**
     * Fractional energy not yet moved into storage. It is saved to NBT so partial amounts survive
     * a reload.
     */
    public float subStorage = 0;
    int ticker;
    float config;

    public TileEntitySolarTurbine() {
        super(2);
        this.maxStorage = 100;
        ticker = 127;
        config = IC2.config.getInt("energyGeneratorSolarTurbine") / 100F;
        addGuiFields("heat");
    }

    public ContainerIC2 getGuiContainer(EntityPlayer player) {
        return new ContainerSolarTurbine(player.field_71071_by, this);
    }


    public LocaleComp getBlockName() {
        return Ic2BlockLang.solarTurbine;
    }

    public ResourceLocation getTexture() {
        return Ic2Resources.solarTurbine;
    }

    public Box2D getEnergyBox() {
        return Ic2GuiComp.nullBox;
    }

    @Override
    public int getPumpCharge() {
        return this.fuel;
    }

    @Override
    public int getMaxPumpCharge() {
        return maxWater;
    }

    /**
     * Writes Heat and SubEnergy after the base data; func_145839_a reads the same keys back.
     */
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        nbt.func_74768_a("Heat", heat);
        nbt.func_74776_a("SubEnergy", (float) subStorage);
        return nbt;
    }

    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        heat = nbt.func_74762_e("Heat");
        subStorage = nbt.func_74760_g("SubEnergy");
    }

    @Override
    public boolean gainEnergy() {
        // Same schedule as the solar panel: with ticker starting at 127, the first check runs on
        // the second call and then every 128 calls.
        if (ticker++ % 128 == 0)
            this.setActive(TileEntitySolarPanel.isSunVisible(field_145850_b, this.func_174877_v().func_177984_a()));
        if (getActive()) {
            // Heats by 2 per call up to 24000, so a cold turbine needs 12000 calls to reach full
            // heat. It cools by 1 per call, taking 24000 calls to cool fully.
            if (heat < 24000) {
                heat += 2;
                if (heat > 24000) heat = 24000;
                getNetwork().updateTileGuiField(this, "heat");
            }
        } else if (heat > 0) {
            heat--;
            getNetwork().updateTileGuiField(this, "heat");
        }
        // Runs while any heat remains, even when inactive, so output tapers off as heat falls.
        if (fuel > 0 && heat > 0) {
            float per = getHeatPer();
            // Uses round(per*5) water, at most 5 per call. Below 2400 heat, per*5 is under 0.5, so
            // no water is used.
            fuel -= Math.round(per * 5);
            if (fuel < 0) fuel = 0;
            getNetwork().updateTileGuiField(this, "fuel");
            // Output is based on the water left after consumption. At full heat with 40000 water,
            // 39995 remains, giving 39995/4000 = 9.99875 before config.
            float gen = ((float) fuel * per) / 4000F;
            gen = gen * config;
            subStorage += gen;
            // Only whole units move to storage. With gen at 9.99875 per call, the remainder builds
            // in subStorage until it adds an extra unit.
            int adding = (int) subStorage;
            if (adding > 0) {
                storage += adding;
                subStorage -= adding;
            }
            // Production is resynced only when its truncated value changes, for example to 9.
            if ((int) gen != production) {
                production = (int) gen;
                getNetwork().updateTileGuiField(this, "production");
            }

        }
        // Reports the active flag, not whether energy was made this call.
        return getActive();
    }

    public float getHeatPer() {
        return (float) heat / 24000F;
    }

    @Override
    public boolean needsFuel() {
        return fuel < maxWater;
    }

    @Override
    public boolean gainFuel() {
        if (!this.inventory.get(1).func_190926_b()) {
            if (StackUtil.isStackEqual(this.inventory.get(1), Ic2Items.waterCell)) {
                // A water cell adds 2000 fuel only if the total stays within maxWater; otherwise
                // the cell stays in the slot and nothing else is tried.
                if (fuel + 2000 > maxWater) return false;
                fuel += 2000;
                this.inventory.get(1).func_190918_g(1);
                return true;
            }
            // Any other item is passed to FluidHelper.drainContainers, with this tile as the
            // receiving handler.
            return FluidHelper.drainContainers(this, this, 1);
        }
        return false;
    }

    @Override
    public IFluidTankProperties[] getTankProperties() {
        // Reports fuel directly as the water amount against a capacity of maxWater.
        return new IFluidTankProperties[]{new FluidTankProperties(new FluidStack(FluidRegistry.WATER, fuel), maxWater)};
    }

    @Override
    public int fill(FluidStack resource, boolean doFill) {
        if (resource != null && resource.getFluid() == FluidRegistry.WATER) {
            // Accepts at most half the free fuel space. With fuel 39000 and 1000 offered, it
            // accepts 500 and fuel becomes 40000. With 1 unit free, the integer division gives 0
            // and nothing is accepted.
            int toAdd = Math.min(resource.amount, (maxWater - fuel) / 2);
            if (doFill) {
                fuel += toAdd * 2;
                getNetwork().updateTileGuiField(this, "fuel");
            }
            return toAdd;
        }
        return 0;
    }

    @Nullable
    @Override
    public FluidStack drain(FluidStack resource, boolean doDrain) {
        // Water cannot be drained out through either drain method.
        return null;
    }

    @Nullable
    @Override
    public FluidStack drain(int maxDrain, boolean doDrain) {
        return null;
    }

    /**
     * The fluid handler is exposed on every side; facing is ignored.
     */
    public boolean hasCapability(Capability<?> capability, EnumFacing facing) {
        return capability == CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY || super.hasCapability(capability, facing);
    }

    @SuppressWarnings("unchecked")
    public <T> T getCapability(Capability<T> capability, EnumFacing facing) {
        return capability == CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY ? (T) this : super.getCapability(capability, facing);
    }

    /**
     * The sending cap is 10 times the config factor, truncated: a factor of 1.5 gives 15, which
     * getOfferedEnergy uses to limit each offer.
     */
    public int getMaxSendingEnergy() {
        return (int) ((float) 10 * config);
    }

    @Override
    public double getOfferedEnergy() {
        return Math.min(storage, getMaxSendingEnergy());
    }

    @Override
    public boolean canSetFacing(EntityPlayer player, EnumFacing facing) {
        return super.canSetFacing(player, facing) && facing.func_176740_k().func_176722_c();
    }

}
