/*
 * Solar generator tile entity with three tier subclasses. Every 128 ticks it rechecks whether the
 * sun is visible and stores the result as the active flag. While active, each tick refills storage
 * with one tick's output, which is production times the configured factor. That buffer first
 * charges the item in slot 0, and whatever is left is offered to the energy net, which takes it
 * back through drawEnergy. The tile registers with the energy net on load and unregisters on
 * unload, on the simulating side only, guarded by the enet flag.
 */
package ic2.core.block.generator.tile;

import ic2.api.energy.event.EnergyTileLoadEvent;
import ic2.api.energy.event.EnergyTileUnloadEvent;
import ic2.api.energy.tile.IEnergyAcceptor;
import ic2.api.energy.tile.IEnergySource;
import ic2.api.item.ElectricItem;
import ic2.core.IC2;
import ic2.core.RotationList;
import ic2.core.block.base.tile.TileEntityMachine;
import ic2.core.block.base.util.info.EmitterInfo;
import ic2.core.block.base.util.info.SourceTierInfo;
import ic2.core.block.base.util.info.misc.IEmitterTile;
import ic2.core.block.generator.container.ContainerSolarPanel;
import ic2.core.inventory.base.IHasGui;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.inventory.filters.CommonFilters;
import ic2.core.inventory.gui.GuiComponentContainer;
import ic2.core.inventory.management.AccessRule;
import ic2.core.inventory.management.InventoryHandler;
import ic2.core.inventory.management.SlotType;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;
import ic2.core.platform.registry.Ic2Resources;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.common.BiomeDictionary;
import net.minecraftforge.common.MinecraftForge;

public class TileEntitySolarPanel extends TileEntityMachine implements IHasGui, ITickable, IEnergySource, IEmitterTile {

    /**
     * Counts ticks for the sun check. Because it starts at 127, the first call to func_73660_a
     * sees 127 and skips; the second sees 128 and runs the check, and every 128th call after that
     * does too.
     */
    int ticker;
    /**
     * Output multiplier: the config integer divided by 100, so a setting of 150 gives 1.5. Each
     * subclass overwrites it from its own key.
     */
    double config;
    protected double production = 1;
    public int tier = 1;
    /**
     * True while registered with the energy net, so the load and unload events are each posted at
     * most once in a row.
     */
    boolean enet = false;
    /**
     * Energy for the current tick. It is assigned, not added, on each active tick, so it never
     * holds more than one tick's output.
     */
    int storage;

    public TileEntitySolarPanel() {
        super(1);
        config = (double) IC2.config.getInt("energyGeneratorSolar") / 100d;
        ticker = 127;
        this.addInfos(new SourceTierInfo(this), new EmitterInfo(this));
    }


    @Override
    protected void addSlots(InventoryHandler handler) {
        // The top side gets no automation access and every other side gets insert and extract. The
        // bottom side is mapped to the single slot 0, which only accepts items passing the
        // ChargeEU filter.
        handler.registerDefaultSideAccess(AccessRule.None, RotationList.UP);
        handler.registerDefaultSideAccess(AccessRule.Both, RotationList.UP.getOppositeList());
        handler.registerDefaultSlotAccess(AccessRule.Both, 0);
        handler.registerDefaultSlotsForSide(RotationList.DOWN, 0);
        handler.registerInputFilter(CommonFilters.ChargeEU, 0);
        handler.registerSlotType(SlotType.Charge, 0);
    }

    /**
     * Truncates the product: LV production 8 with a factor of 1.5 gives 12, and 8 with 0.05 gives
     * 0.
     */
    public int getOutput() {
        return (int) (production * config);
    }

    public boolean emitsEnergyTo(IEnergyAcceptor receiver, EnumFacing side) {
        return true;
    }

    /**
     * Offers the whole buffer; emitsEnergyTo accepts every side and receiver.
     */
    public double getOfferedEnergy() {
        return storage;
    }

    public void drawEnergy(double amount) {
        // The subtraction result is cast to int, so drawing 2.5 from 8 leaves 5, with 5.5
        // truncated.
        this.storage = (int) (this.storage - amount);
    }

    public int getSourceTier() {
        return tier;
    }

    @Override
    public ContainerIC2 getGuiContainer(EntityPlayer player) {
        return new ContainerSolarPanel(player.field_71071_by, this);
    }


    public LocaleComp getBlockName() {
        return Ic2BlockLang.solarPanel;
    }

    public ResourceLocation getTexture() {
        return Ic2Resources.solarPanel;
    }

    @Override
    public Class<? extends GuiScreen> getGuiClass(EntityPlayer player) {
        return GuiComponentContainer.class;
    }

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
    public void func_73660_a() {
        if (ticker++ % 128 == 0) this.setActive(isSunVisible(field_145850_b, this.func_174877_v().func_177984_a()));
        // Storage is only refilled while active. When inactive, whatever is left stays in storage
        // and is still offered.
        if (getActive()) storage = (int) (production * config);
        // Charging happens before the energy net sees the buffer. The charge call at this tile's
        // tier returns the amount the item accepted, which is removed: storage 8 and an item
        // taking 3 leaves 5 to offer.
        if (storage > 0 && !inventory.get(0).func_190926_b())
            storage -= ElectricItem.manager.charge(inventory.get(0), storage, tier, false, false);
    }

    public void onLoaded() {
        super.onLoaded();

        // Registration happens only on the simulating side, and enet stops a repeated load from
        // posting a second event.
        if (isSimulating() && !enet) {
            MinecraftForge.EVENT_BUS.post(new EnergyTileLoadEvent(this));
            enet = true;
        }
    }

    public void onUnloaded() {
        // Posts the unload event before super.onUnloaded runs.
        if (isSimulating() && enet) {
            MinecraftForge.EVENT_BUS.post(new EnergyTileUnloadEvent(this));
            enet = false;
        }
        super.onUnloaded();
    }

    /**
     * Shared with the solar turbine. Returns false unless both func_191066_m on the provider and
     * func_72935_r pass, and func_175710_j holds for pos.
     */
    public static boolean isSunVisible(World world, BlockPos pos) {
        if (world.field_73011_w.func_191066_m() && world.func_72935_r()) {
            if (!world.func_175710_j(pos)) {
                return false;
            }
            Biome biome = world.func_180494_b(pos);
            // A HOT biome where func_76738_d is false returns true without the weather checks
            // below. Any other biome needs both func_72896_J and func_72911_I to be false.
            if (BiomeDictionary.hasType(biome, BiomeDictionary.Type.HOT) && !biome.func_76738_d()) {
                return true;
            }
            return !world.func_72896_J() && !world.func_72911_I();
        } else {
            return false;
        }
    }

    @Override
    public boolean canRemoveBlock(EntityPlayer player) {
        return true;
    }

    @Override
    public double getWrenchDropRate() {
        // The base panel drops at 0.9, while each tier subclass below returns 1.0.
        return 0.9;
    }

    /**
     * Tier 1, producing 8 per tick before the factor from energyGeneratorSolarLV.
     */
    public static class TileEntityLVSolarPanel extends TileEntitySolarPanel {
        public TileEntityLVSolarPanel() {
            super();
            tier = 1;
            production = 8;
            // Replaces the factor the base constructor read from energyGeneratorSolar.
            config = (double) IC2.config.getInt("energyGeneratorSolarLV") / 100d;
        }

        @Override
        public LocaleComp getBlockName() {
            return Ic2BlockLang.solarLV;
        }

        @Override
        public double getWrenchDropRate() {
            return 1.0;
        }
    }

    /**
     * Tier 2, producing 64 per tick before the energyGeneratorSolarMV factor.
     */
    public static class TileEntityMVSolarPanel extends TileEntitySolarPanel {
        public TileEntityMVSolarPanel() {
            super();
            tier = 2;
            production = 64;
            config = (double) IC2.config.getInt("energyGeneratorSolarMV") / 100d;

        }

        @Override
        public LocaleComp getBlockName() {
            return Ic2BlockLang.solarMV;
        }

        @Override
        public double getWrenchDropRate() {
            return 1.0;
        }
    }

    /**
     * Tier 3, producing 512 per tick before the energyGeneratorSolarHV factor.
     */
    public static class TileEntityHVSolarPanel extends TileEntitySolarPanel {

        public TileEntityHVSolarPanel() {
            super();
            tier = 3;
            production = 512;
            config = (double) IC2.config.getInt("energyGeneratorSolarHV") / 100d;

        }

        @Override
        public LocaleComp getBlockName() {
            return Ic2BlockLang.solarHV;
        }

        @Override
        public double getWrenchDropRate() {
            return 1.0;
        }
    }

}
