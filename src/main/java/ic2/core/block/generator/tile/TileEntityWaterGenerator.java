/*
 * The water mill and its LV, MV and HV variants share one tile. The constructor scales the base
 * output by a config percentage. gainEnergy recounts the nearby water on the first call and on
 * every 128th after it, then adds output times water over 26 into storage each tick. The
 * fractional part of each tick's yield is carried in subProduction and saved with the tile, so
 * small yields still add up. The water count is pushed to open screens only when it changes.
 */
package ic2.core.block.generator.tile;

import ic2.api.classic.network.adv.NetworkField;
import ic2.core.IC2;
import ic2.core.block.base.tile.TileEntityGeneratorBase;
import ic2.core.block.base.util.comparator.ComparatorManager;
import ic2.core.block.base.util.comparator.comparators.ComparatorWaterBlocks;
import ic2.core.block.generator.container.ContainerGenerator;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.inventory.filters.CommonFilters;
import ic2.core.inventory.management.AccessRule;
import ic2.core.inventory.management.InventoryHandler;
import ic2.core.inventory.management.SlotType;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;
import ic2.core.RotationList;
import ic2.core.platform.registry.Ic2GuiComp;
import ic2.core.platform.registry.Ic2Resources;
import ic2.core.util.math.Box2D;

import net.minecraft.block.material.Material;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;

// the water mill: every 128 ticks it counts the water blocks among the 26 around it; each tick
// it makes its output times the share of them that is water
public class TileEntityWaterGenerator extends TileEntityGeneratorBase {

    /**
     * This is network field 7 and is registered as a GUI field in the constructor, so changes
     * reach open screens.
     */
    @NetworkField(index = 7)
    public int water = 0;
    /**
     * Holds the fraction of an EU left from earlier ticks, which is below one after each gain.
     */
    public float subProduction = 0F;
    float output;
    int ticker = 0;

    public TileEntityWaterGenerator() {
        this(1, 1F, "energyGeneratorWater");
    }

    public TileEntityWaterGenerator(int tier, float output, String config) {
        super(1);
        this.tier = tier;
        // For the LV mill with a config of 100, 4 × 100 / 100 gives 4 EU a tick at full water, and
        // production is that value rounded up.
        this.output = output * IC2.config.getInt(config) / 100F;
        this.production = (int) Math.ceil(this.output);
        // Storage comes from the unscaled argument, so the LV mill holds 400 whatever the config.
        this.maxStorage = (int) (100 * output);
        this.addGuiFields("water");
    }

    @Override
    protected void addSlots(InventoryHandler handler) {
        handler.registerDefaultSideAccess(AccessRule.Both, RotationList.ALL);
        handler.registerDefaultSlotAccess(AccessRule.Both, 0);
        handler.registerDefaultSlotsForSide(RotationList.ALL, 0);
        handler.registerInputFilter(CommonFilters.ChargeEU, 0);
        handler.registerSlotType(SlotType.Charge, 0);
    }

    @Override
    protected void addComparators(ComparatorManager manager) {
        super.addComparators(manager);
        manager.addComparatorMode(new ComparatorWaterBlocks(this));
    }

    public int getWater() {
        return this.water;
    }

    public float getMaxWater() {
        return 26F;
    }

    public void countWater() {
        int count = 0;
        // The box from −1 to +1 on each axis has 27 positions, including the mill's own, and each
        // position whose block material is water adds one.
        for (BlockPos pos : BlockPos.func_177980_a(this.func_174877_v().func_177982_a(-1, -1, -1), this.func_174877_v().func_177982_a(1, 1, 1))) {
            if (this.field_145850_b.func_180495_p(pos).func_185904_a() == Material.field_151586_h) {
                count++;
            }
        }
        if (count != this.water) {
            this.water = count;
            this.getNetwork().updateTileGuiField(this, "water");
        }
    }

    @Override
    public boolean gainEnergy() {
        // The post-increment makes the first call count at once, before any energy is made. The
        // ticker is not saved, so a reloaded mill recounts on its first tick.
        if (this.ticker++ % 128 == 0) {
            this.countWater();
        }
        if (this.water <= 0 || this.storage >= this.maxStorage) {
            return false;
        }
        // With an output of 1 and 13 water blocks, each tick adds 0.5, so storage rises by 0, then
        // 1, on alternate ticks.
        this.subProduction += this.output * this.water / this.getMaxWater();
        int add = (int) this.subProduction;
        this.subProduction -= add;
        this.storage += add;
        return true;
    }

    @Override
    public boolean needsFuel() {
        return false;
    }

    @Override
    public boolean gainFuel() {
        return false;
    }

    @Override
    public ContainerIC2 getGuiContainer(EntityPlayer player) {
        return new ContainerGenerator(player.field_71071_by, this);
    }

    @Override
    public ResourceLocation getTexture() {
        return Ic2Resources.waterMill;
    }

    @Override
    public Box2D getEnergyBox() {
        return Ic2GuiComp.generatorEnergyBox;
    }

    @Override
    public LocaleComp getBlockName() {
        return Ic2BlockLang.waterMill;
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        // Restores the carried fraction so that a reload loses no partial EU.
        this.subProduction = nbt.func_74760_g("SubProduction");
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        nbt.func_74776_a("SubProduction", this.subProduction);
        return nbt;
    }

    public static class TileEntityLVWaterGenerator extends TileEntityWaterGenerator {
        public TileEntityLVWaterGenerator() {
            // Tier 1 with a base output of 4, scaled by its own config key.
            super(1, 4F, "energyGeneratorWaterLV");
        }

        @Override
        public LocaleComp getBlockName() {
            return Ic2BlockLang.waterLV;
        }
    }

    public static class TileEntityMVWaterGenerator extends TileEntityWaterGenerator {
        public TileEntityMVWaterGenerator() {
            super(2, 32F, "energyGeneratorWaterMV");
        }

        @Override
        public LocaleComp getBlockName() {
            return Ic2BlockLang.waterMV;
        }
    }

    public static class TileEntityHVWaterGenerator extends TileEntityWaterGenerator {
        public TileEntityHVWaterGenerator() {
            super(3, 128F, "energyGeneratorWaterHV");
        }

        @Override
        public LocaleComp getBlockName() {
            return Ic2BlockLang.waterHV;
        }
    }
}
