/*
 * Runs a recipe machine with input slot 0, discharge slot 1, output slot 2 and four upgrade slots
 * from index 3 on. Each tick, func_73660_a uses getRecipe to check that the input has a recipe
 * whose outputs fit slot 2. It then spends energyConsume, adds progressPerTick to progress and
 * calls operate once progress reaches operationLength. Upgrades take part at three points.
 * setOverclockRates recomputes speed, energy use, storage, tier and volume whenever an upgrade
 * slot changes or the tile loads on the server. onTick runs for each upgrade every tick, and
 * operate calls the process hooks around making the outputs.
 */
package ic2.core.block.base.tile;

import ic2.api.classic.audio.PositionSpec;
import ic2.api.classic.item.IMachineUpgradeItem;
import ic2.api.classic.network.adv.NetworkField;
import ic2.api.classic.recipe.machine.IMachineRecipeList;
import ic2.api.classic.recipe.machine.MachineOutput;
import ic2.api.classic.tile.IRecipeMachine;
import ic2.api.classic.tile.machine.IProgressMachine;
import ic2.api.recipe.IRecipeInput;
import ic2.core.IC2;
import ic2.core.RotationList;
import ic2.core.audio.AudioSource;
import ic2.core.block.base.util.comparator.ComparatorManager;
import ic2.core.block.base.util.comparator.comparators.ComparatorProgress;
import ic2.core.block.machine.low.container.ContainerBasicElectricMachine;
import ic2.core.inventory.base.IHasGui;
import ic2.core.inventory.base.IHasInventory;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.inventory.filters.ArrayFilter;
import ic2.core.inventory.filters.BasicItemFilter;
import ic2.core.inventory.filters.CommonFilters;
import ic2.core.inventory.filters.IFilter;
import ic2.core.inventory.filters.MachineFilter;
import ic2.core.inventory.management.AccessRule;
import ic2.core.inventory.management.InventoryHandler;
import ic2.core.inventory.management.SlotType;
import ic2.core.inventory.transport.wrapper.RangedInventoryWrapper;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.util.misc.StackUtil;
import ic2.core.util.obj.IOutputMachine;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ITickable;
import net.minecraft.util.ResourceLocation;

public abstract class TileEntityBasicElectricMachine extends TileEntityElecMachine implements ITickable, IHasGui, IRecipeMachine, IProgressMachine, IOutputMachine {

    /**
     * A float, so upgrades can add fractional amounts per tick.
     */
    @NetworkField(index = 7)
    public float progress = 0;
    @NetworkField(index = 8)
    public int energyConsume;
    @NetworkField(index = 9)
    public int operationLength;
    /**
     * setOverclockRates rewrites these from the default fields below, which must keep the values
     * without upgrades.
     */
    public float progressPerTick = 1;
    public int defaultEnergyConsume;
    public int defaultOperationLength;
    public int defaultMaxEnergy;
    /**
     * The product of the upgrades' volume multipliers, used to scale the process sound.
     */
    public float soundVolume = 1.0F;
    /**
     * Set in addSlots and reused by getInputInventory, so both ways into slot 0 use the same
     * filter.
     */
    public IFilter filter;

    /**
     * Four slots follow the subclass's own slots. Storage starts at exactly one operation's
     * energy: 2 per tick over 400 ticks gives 800.
     */
    public TileEntityBasicElectricMachine(int slots, int energyPerTick, int length, int maxInput) {
        super(slots + 4, maxInput);
        this.energyConsume = this.defaultEnergyConsume = energyPerTick;
        this.operationLength = this.defaultOperationLength = length;
        this.maxEnergy = this.defaultMaxEnergy = energyPerTick * length;
        this.setFuelSlot(1);
        this.addGuiFields("progress", "energyConsume", "operationLength");
    }

    @Override
    protected void addSlots(InventoryHandler handler) {
        this.filter = new MachineFilter(this);
        handler.registerDefaultSideAccess(AccessRule.Both, RotationList.ALL);
        handler.registerDefaultSlotAccess(AccessRule.Import, 0);
        handler.registerDefaultSlotAccess(AccessRule.Both, 1);
        handler.registerDefaultSlotAccess(AccessRule.Export, 2);
        handler.registerDefaultSlotsForSide(RotationList.UP, 0);
        handler.registerDefaultSlotsForSide(RotationList.DOWN, 1);
        handler.registerDefaultSlotsForSide(RotationList.HORIZONTAL, 2);
        handler.registerInputFilter(this.filter, 0);
        handler.registerInputFilter(new ArrayFilter(CommonFilters.DischargeEU, new BasicItemFilter(Items.field_151137_ax), new BasicItemFilter(Ic2Items.suBattery)), 1);
        // Slot 1 gives items back only if they pass NotDischargeEU.
        handler.registerOutputFilter(CommonFilters.NotDischargeEU, 1);
        handler.registerSlotType(SlotType.Input, 0);
        handler.registerSlotType(SlotType.Discharge, 1);
        handler.registerSlotType(SlotType.Output, 2);
    }

    @Override
    protected void addComparators(ComparatorManager manager) {
        manager.addComparatorMode(new ComparatorProgress(this));
    }

    public abstract IMachineRecipeList getRecipeList();

    public abstract IMachineRecipeList.RecipeEntry getOutputFor(ItemStack stack);

    public abstract ResourceLocation getGuiTexture();

    public abstract ResourceLocation getStartSoundFile();

    @Override
    public boolean isValidInput(ItemStack stack) {
        return true;
    }

    // the recipe of the input slot whose output still fits into the output slot
    public IMachineRecipeList.RecipeEntry getRecipe() {
        ItemStack input = this.inventory.get(0);
        if (input.func_190926_b()) {
            return null;
        }
        IMachineRecipeList.RecipeEntry entry = this.getOutputFor(input.func_77946_l());
        if (entry == null) {
            return null;
        }
        ItemStack output = this.inventory.get(2);
        // If func_190926_b() holds for slot 2, the recipe is accepted at once. Otherwise every
        // output must equal slot 2's stack and, taken alone, fit within its limit when added to
        // it.
        if (output.func_190926_b()) {
            return entry;
        }
        for (ItemStack result : entry.getOutput().getAllOutputs()) {
            if (!StackUtil.isStackEqual(output, result, false, true) || output.func_190916_E() + result.func_190916_E() > output.func_77976_d()) {
                return null;
            }
        }
        return entry;
    }

    @Override
    public void func_73660_a() {
        this.handleRedstone();
        IMachineRecipeList.RecipeEntry recipe = this.getRecipe();
        boolean newActive = false;
        if (recipe != null) {
            // The charge slot is handled with one full operation's energy as the argument.
            this.handleChargeSlot(this.energyConsume * this.operationLength);
            // Progress advances only on ticks with energy for one tick's cost and holds otherwise.
            // With progressPerTick 2.5 and operationLength 400, an operation takes 160 ticks.
            if (this.energy >= this.energyConsume) {
                newActive = true;
                this.useEnergy(this.energyConsume);
                this.progress += this.progressPerTick;
                if (this.progress >= this.operationLength) {
                    this.operate(recipe);
                    // Reset after operate, so progress beyond operationLength is not carried over.
                    this.progress = 0;
                }
                this.getNetwork().updateTileGuiField(this, "progress");
            }
        } else if (this.progress != 0) {
            this.progress = 0;
            this.getNetwork().updateTileGuiField(this, "progress");
        }
        if (newActive != this.getActive()) {
            this.setActive(newActive);
            this.updateSound();
        }
        // Each upgrade gets onTick every tick, whether the machine works or not.
        for (int i = 3; i < this.inventory.size(); i++) {
            ItemStack item = this.inventory.get(i);
            if (item.func_77973_b() instanceof IMachineUpgradeItem) {
                ((IMachineUpgradeItem) item.func_77973_b()).onTick(item, this);
            }
        }
        this.updateComparators();
    }

    public void operate(IMachineRecipeList.RecipeEntry recipe) {
        IRecipeInput input = recipe.getInput();
        // Upgrade hooks get the copy() result rather than the recipe entry's own output.
        MachineOutput output = recipe.getOutput().copy();
        for (int i = 3; i < this.inventory.size(); i++) {
            ItemStack item = this.inventory.get(i);
            if (item.func_77973_b() instanceof IMachineUpgradeItem) {
                ((IMachineUpgradeItem) item.func_77973_b()).onProcessEndPre(item, this, output);
            }
        }
        // Outputs are rolled after the pre hooks so their changes apply; the input is then taken,
        // and the post hooks may edit results before anything reaches slot 2.
        List<ItemStack> results = new ArrayList<>();
        for (ItemStack stack : output.getRecipeOutput(this.field_145850_b.field_73012_v)) {
            results.add(stack.func_77946_l());
        }
        this.inventory.get(0).func_190918_g(input.getAmount());
        for (int i = 3; i < this.inventory.size(); i++) {
            ItemStack item = this.inventory.get(i);
            if (item.func_77973_b() instanceof IMachineUpgradeItem) {
                ((IMachineUpgradeItem) item.func_77973_b()).onProcessEndPost(item, this, input, output, results);
            }
        }
        // The first stack fills slot 2 when func_190926_b() holds for it, and later stacks grow
        // it.
        for (ItemStack stack : results) {
            ItemStack slot = this.inventory.get(2);
            if (slot.func_190926_b()) {
                this.inventory.set(2, stack);
            } else {
                slot.func_190917_f(stack.func_190916_E());
            }
        }
        for (int i = 3; i < this.inventory.size(); i++) {
            ItemStack item = this.inventory.get(i);
            if (item.func_77973_b() instanceof IMachineUpgradeItem) {
                ((IMachineUpgradeItem) item.func_77973_b()).onProcessFinished(item, this);
            }
        }
    }

    // the start sound plays while the machine works, as loud as its upgrades let it
    public void updateSound() {
        IC2.audioManager.removeSources(this);
        // Only an active machine gets a source. Its volume is the default scaled by soundVolume,
        // so an upgrade with multiplier 0 gives volume 0.
        AudioSource source = this.getActive() ? IC2.audioManager.createSource(this, PositionSpec.Center, this.getStartSoundFile(), true, false, IC2.audioManager.getDefaultVolume() * this.soundVolume) : null;
        if (source != null) {
            source.play();
        }
    }

    @Override
    public void onLoaded() {
        super.onLoaded();
        // Rates are computed only where isSimulating holds.
        if (this.isSimulating()) {
            this.setOverclockRates();
        }
    }

    @Override
    public void onUnloaded() {
        IC2.audioManager.removeSources(this);
        super.onUnloaded();
    }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        super.setStackInSlot(slot, stack);
        // Any change to an upgrade slot, index 3 or above, recomputes the rates at once.
        if (slot >= 3 && this.isSimulating()) {
            this.setOverclockRates();
        }
    }

    // the speed, energy use, storage, tier and sound volume that the upgrades in the last four slots give
    public void setOverclockRates() {
        // Each call starts from neutral values, so removing an upgrade undoes its effect.
        int extraProcessSpeed = 0;
        double processingSpeedMultiplier = 1.0D;
        int extraEnergyDemand = 0;
        double energyDemandMultiplier = 1.0D;
        int extraEnergyStorage = 0;
        double energyStorageMultiplier = 1.0D;
        int extraTier = 0;
        float soundVolume = 1.0F;
        for (int i = 3; i < this.inventory.size(); i++) {
            ItemStack item = this.inventory.get(i);
            if (item.func_77973_b() instanceof IMachineUpgradeItem) {
                IMachineUpgradeItem upgrade = (IMachineUpgradeItem) item.func_77973_b();
                upgrade.onInstalling(item, this);
                // Additive bonuses are multiplied by the stack count and multipliers are raised to
                // it: three items with a speed multiplier of 1.5 give 1.5^3 = 3.375. onInstalling
                // runs for each upgrade on every recompute.
                extraProcessSpeed += upgrade.getExtraProcessSpeed(item, this) * item.func_190916_E();
                processingSpeedMultiplier *= Math.pow(upgrade.getProcessSpeedMultiplier(item, this), item.func_190916_E());
                extraEnergyDemand += upgrade.getExtraEnergyDemand(item, this) * item.func_190916_E();
                energyDemandMultiplier *= Math.pow(upgrade.getEnergyDemandMultiplier(item, this), item.func_190916_E());
                extraEnergyStorage += upgrade.getExtraEnergyStorage(item, this) * item.func_190916_E();
                energyStorageMultiplier *= Math.pow(upgrade.getEnergyStorageMultiplier(item, this), item.func_190916_E());
                extraTier += upgrade.getExtraTier(item, this) * item.func_190916_E();
                soundVolume *= Math.pow(upgrade.getSoundVolumeMultiplier(item, this), item.func_190916_E());
            }
        }
        // progressPerTick never drops below 0.01 and energyConsume never below 1.
        this.progressPerTick = Math.max(0.01F, (float) ((1 + extraProcessSpeed) * processingSpeedMultiplier));
        this.energyConsume = Math.max(1, applyModifier(this.defaultEnergyConsume, extraEnergyDemand, energyDemandMultiplier));
        this.setMaxEnergy(applyModifier(this.defaultMaxEnergy, extraEnergyStorage, energyStorageMultiplier));
        // Tier is capped at 13. maxInput is 8 shifted left by twice the tier, so tier 1 gives 32,
        // tier 2 gives 128 and tier 13 gives 8 << 26.
        this.tier = Math.min(13, this.baseTier + extraTier);
        this.soundVolume = soundVolume;
        this.maxInput = 8 << (this.tier * 2);
        // Stored energy is clamped when upgrades shrink storage.
        if (this.energy > this.maxEnergy) {
            this.energy = this.maxEnergy;
        }
        this.getNetwork().updateTileGuiField(this, "energyConsume");
        this.getNetwork().updateTileGuiField(this, "maxInput");
        this.getNetwork().updateTileGuiField(this, "energy");
    }

    /**
     * Rounds (base + extra) * multiplier and caps it at Integer.MAX_VALUE, for example 800 with
     * multiplier 1.5 gives 1200.
     */
    public static int applyModifier(int base, int extra, double multiplier) {
        long ret = Math.round((base + extra) * multiplier);
        return ret > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) ret;
    }

    @Override
    public float getProgress() {
        return this.progress;
    }

    @Override
    public float getMaxProgress() {
        // The bar is full at operationLength, which upgrades leave unchanged; faster upgrades
        // raise progressPerTick instead.
        return this.operationLength;
    }

    @Override
    public IHasInventory getInputInventory() {
        return new RangedInventoryWrapper(this, 0).setFilters(this.filter);
    }

    @Override
    public IHasInventory getOutputInventory() {
        return new RangedInventoryWrapper(this, 2);
    }

    @Override
    public void setRedstoneSensitive(boolean active) {
    }

    @Override
    public boolean isRedstoneSensitive() {
        // This machine reports that it is not redstone sensitive, and the setter above stores
        // nothing.
        return false;
    }

    @Override
    public boolean isProcessing() {
        return this.getActive();
    }

    @Override
    public Set<IMachineUpgradeItem.UpgradeType> getSupportedTypes() {
        // Every upgrade type is accepted.
        return EnumSet.allOf(IMachineUpgradeItem.UpgradeType.class);
    }

    @Override
    public ContainerIC2 getGuiContainer(EntityPlayer player) {
        return new ContainerBasicElectricMachine(player.field_71071_by, this);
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

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        // Only progress is restored here; the values from upgrades are rebuilt by
        // setOverclockRates in onLoaded.
        this.progress = nbt.func_74760_g("progress");
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        nbt.func_74776_a("progress", this.progress);
        return nbt;
    }
}
