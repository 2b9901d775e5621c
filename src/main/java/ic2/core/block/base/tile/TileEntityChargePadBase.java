/*
 * Charges the electric items of players who stand in a box above the pad, and refills the pad's
 * own energy from slot 0 first. Each tick it draws from the fuel slot only while there is room for
 * a full transfer. It then looks for players. Particles spawn where the world renders, and energy
 * moves only where it simulates. The upgrade slots feed updateUpgrades, which sets the tier,
 * input, transfer limit and capacity. It runs from the constructor, on load and on every slot
 * change, so those values always follow the current slots. Subclasses supply the field height and
 * the particle settings.
 */
package ic2.core.block.base.tile;

import ic2.api.classic.item.IMachineUpgradeItem;
import ic2.api.classic.tile.IFakeMachine;
import ic2.api.classic.tile.IMachine;
import ic2.api.classic.tile.machine.IEUStorage;
import ic2.api.energy.EnergyNet;
import ic2.api.item.ElectricItem;
import ic2.core.RotationList;
import ic2.core.block.wiring.container.ContainerChargePad;
import ic2.core.block.wiring.misc.EntityChargePadAuraFX;
import ic2.core.inventory.base.IHasGui;
import ic2.core.inventory.base.IHasInventory;
import ic2.core.inventory.base.IInventoryNotify;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.inventory.filters.ArrayFilter;
import ic2.core.inventory.filters.BasicItemFilter;
import ic2.core.inventory.filters.CommonFilters;
import ic2.core.inventory.gui.GuiComponentContainer;
import ic2.core.inventory.management.AccessRule;
import ic2.core.inventory.management.InventoryHandler;
import ic2.core.platform.lang.components.base.LangComponentHolder;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.registry.Ic2Items;

import java.util.EnumSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ITickable;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

// A pad that charges the electric items of the players standing on it, from the net or the battery in slot 0.
// Above low voltage two pad upgrade slots follow; the machine upgrade slots (one for each tier) take
// transformer and storage upgrades.
public abstract class TileEntityChargePadBase extends TileEntityElecMachine implements ITickable, IHasGui, IEUStorage, IInventoryNotify, IFakeMachine {

    public final ChargePadType type;
    public final IHasInventory inv = this;
    /**
     * The most EU handed to all players together in one tick; updateUpgrades keeps it equal to
     * maxInput.
     */
    public int transferlimit;
    /**
     * One flag for each PadUpgrade value, indexed by its ordinal.
     */
    public boolean[] installedUpgrades = new boolean[PadUpgrade.values().length];
    /**
     * Index of the first machine upgrade slot; updateUpgrades scans from here to the last slot.
     */
    final int firstUpgrade;

    public TileEntityChargePadBase(ChargePadType type) {
        // The slot count is 1 + 2 + tier when the tier is above 1. MV (tier 2) gets 5 slots and
        // Nuclear (tier 3) gets 6. The starting input is the tier's power.
        super(1 + (type.getTier() > 1 ? 2 : 0) + type.getTier(), (int) EnergyNet.instance.getPowerFromTier(type.getTier()));
        this.type = type;
        this.firstUpgrade = type.getTier() > 1 ? 3 : 1;
        this.setFuelSlot(0);
        // Runs in the constructor so that tier, maxInput, transferlimit and maxEnergy hold their
        // base values before any slot change or load recomputes them.
        this.updateUpgrades();
    }

    @Override
    protected void addSlots(InventoryHandler handler) {
        // Every side reaches only slot 0, and only dischargeable items and the two listed items
        // pass its filter. The upgrade slots are given to no side here.
        handler.registerDefaultSideAccess(AccessRule.Both, RotationList.ALL);
        handler.registerDefaultSlotAccess(AccessRule.Both, 0);
        handler.registerDefaultSlotsForSide(RotationList.ALL, 0);
        handler.registerInputFilter(new ArrayFilter(CommonFilters.DischargeEU, new BasicItemFilter(Items.field_151137_ax), new BasicItemFilter(Ic2Items.suBattery)), 0);
    }

    public IMachine getMachine() {
        return this;
    }

    // the tier, storage and transfer the machine upgrades give
    void updateUpgrades() {
        int extraTier = 0;
        int extraStorage = 0;
        // Stack size multiplies each upgrade's bonus, so two items of extra tier 1 add 2 tiers.
        // Stacks that are not IMachineUpgradeItem add nothing.
        for (int i = this.firstUpgrade; i < this.getSlotCount(); i++) {
            ItemStack stack = this.getStackInSlot(i);
            if (stack.func_77973_b() instanceof IMachineUpgradeItem) {
                IMachineUpgradeItem upgrade = (IMachineUpgradeItem) stack.func_77973_b();
                extraTier += upgrade.getExtraTier(stack, this) * stack.func_190916_E();
                extraStorage += upgrade.getExtraEnergyStorage(stack, this) * stack.func_190916_E();
            }
        }
        // The tier, input and transfer limit all follow the upgraded tier. For example, MV plus
        // one tier upgrade gets the input of tier 3. Capacity is a fixed 10000 plus the storage
        // bonuses.
        this.tier = this.type.getTier() + extraTier;
        this.maxInput = (int) EnergyNet.instance.getPowerFromTier(this.tier);
        this.transferlimit = this.maxInput;
        this.maxEnergy = 10000 + extraStorage;
    }

    @Override
    public void onSlotChanged(IHasInventory inventory, int slot) {
        this.updateUpgrades();
    }

    @Override
    public void onLoaded() {
        super.onLoaded();
        this.updateUpgrades();
    }

    @Override
    public void func_73660_a() {
        // Draws from slot 0 only while the energy is at most maxEnergy - transferlimit, i.e. while
        // a full tick's transfer still fits. With a 10000 capacity and a limit of 128, that means
        // at 9872 or below. This runs before the player check, so the pad refills even when no one
        // is on it.
        this.handleChargeSlot(this.maxEnergy - this.transferlimit);
        // The lookup over getField() keeps only players through its predicate; with none found,
        // the tick ends after the refill.
        List<Entity> players = this.field_145850_b.func_175674_a(null, this.getField(), entity -> entity instanceof EntityPlayer);
        if (players.isEmpty()) {
            return;
        }
        if (this.isRendering()) {
            this.spawnParticles(this.field_145850_b.field_73012_v);
        }
        if (!this.isSimulating()) {
            return;
        }
        // One budget is shared by all players in list order, not one per player. With 50 stored
        // and a limit of 128, all players together get at most 50.
        int left = Math.min(this.energy, this.transferlimit);
        for (Entity entity : players) {
            EntityPlayer player = (EntityPlayer) entity;
            // Stops walking a player's slots once the budget reaches 0; later players then get
            // nothing that tick.
            for (int i = 0; i < player.field_71071_by.func_70302_i_() && left > 0; i++) {
                ItemStack stack = player.field_71071_by.func_70301_a(i);
                // Charges at the pad's current tier, without ignoring the item's transfer limit.
                // The amount actually taken is removed from both the budget and the stored energy.
                int charged = (int) ElectricItem.manager.charge(stack, left, this.tier, false, false);
                left -= charged;
                this.useEnergy(charged);
            }
        }
    }

    // the room above the pad, as high as its field
    AxisAlignedBB getField() {
        // A one-block-wide box from the pad's top face up by getFieldHeight(). A pad at height 64
        // with a field height of 2.5 covers 65 to 67.5.
        BlockPos pos = this.func_174877_v();
        return new AxisAlignedBB(pos.func_177958_n(), pos.func_177956_o() + 1, pos.func_177952_p(), pos.func_177958_n() + 1, pos.func_177956_o() + 1 + this.getFieldHeight(), pos.func_177952_p() + 1);
    }

    protected abstract double getFieldHeight();

    @SideOnly(Side.CLIENT)
    void spawnParticles(Random rand) {
        BlockPos pos = this.func_174877_v();
        // Each particle gets random offsets within the block on two axes and sits one above the
        // pad on the middle axis.
        for (int i = this.getParticalAmount(rand); i > 0; i--) {
            Minecraft.func_71410_x().field_71452_i.func_78873_a(new EntityChargePadAuraFX(this.field_145850_b, pos.func_177958_n() + rand.nextDouble(), pos.func_177956_o() + 1, pos.func_177952_p() + rand.nextDouble(),
                    this.getMaxParticalAge(), this.getParticleVelocity(rand), this.getParticalColour(rand), false));
        }
    }

    @SideOnly(Side.CLIENT)
    protected abstract int getMaxParticalAge();

    @SideOnly(Side.CLIENT)
    protected abstract float[] getParticalColour(Random rand);

    @SideOnly(Side.CLIENT)
    protected abstract double[] getParticleVelocity(Random rand);

    @SideOnly(Side.CLIENT)
    protected abstract int getParticalAmount(Random rand);

    @Override
    public int getStoredEU() {
        return this.energy;
    }

    @Override
    public int getMaxEU() {
        return this.maxEnergy;
    }

    /**
     * The pad answers IMachine with fixed values. Redstone control is ignored, it never reports
     * processing, and no stack counts as a valid input.
     */
    @Override
    public void setRedstoneSensitive(boolean active) {
    }

    @Override
    public boolean isRedstoneSensitive() {
        return false;
    }

    @Override
    public boolean isProcessing() {
        return false;
    }

    @Override
    public boolean isValidInput(ItemStack stack) {
        return false;
    }

    @Override
    public Set<IMachineUpgradeItem.UpgradeType> getSupportedTypes() {
        // Only MachineModifierB upgrades are offered as supported.
        return EnumSet.of(IMachineUpgradeItem.UpgradeType.MachineModifierB);
    }

    @Override
    public ContainerIC2 getGuiContainer(EntityPlayer player) {
        return new ContainerChargePad(player.field_71071_by, this);
    }

    @Override
    public Class<? extends GuiScreen> getGuiClass(EntityPlayer player) {
        return GuiComponentContainer.class;
    }

    @Override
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

    /**
     * A pad's tier and its locale name; the ordinal is the meta that getType reads.
     */
    public enum ChargePadType {
        MV(2, new LangComponentHolder.LocaleBlockComp("tile.chargePadMV")),
        Nuclear(3, new LangComponentHolder.LocaleBlockComp("tile.chargePadNuclear"));

        final int tier;
        final LocaleComp name;

        ChargePadType(int tier, LocaleComp name) {
            this.tier = tier;
            this.name = name;
        }

        public int getTier() {
            return this.tier;
        }

        public LocaleComp getName() {
            return this.name;
        }

        // the type an item's meta names
        public static ChargePadType getType(int meta) {
            // A meta outside 0..values().length-1, such as 2 or -1, returns null, so callers must
            // handle that.
            return meta >= 0 && meta < values().length ? values()[meta] : null;
        }
    }

    public enum PadUpgrade {
        Drain,
        Damage
    }
}
