/*
 * Runs a four-slot canning machine that picks one of five jobs from the item in slot 3: food into
 * tin cans, fuel into a fuelable item, foam pellets into a foam holder, repair of a custom-damage
 * item, or a registry canning recipe. Each tick, func_73660_a reads the mode from getMode, checks
 * canOperate, adds recipeSpeed to progress while powered, and calls operate once canProceedInMode
 * says the mode's threshold is reached. progress, step and fuelQuality carry a job across ticks
 * and saves. The last four inventory slots hold upgrades, which setOverclockRates folds into
 * speed, energy use, storage and tier.
 */
package ic2.core.block.machine.low;

import ic2.api.classic.item.IFoamProvider;
import ic2.api.classic.item.IFuelableItem;
import ic2.api.classic.item.IMachineUpgradeItem;
import ic2.api.classic.network.adv.NetworkField;
import ic2.api.classic.recipe.ClassicRecipes;
import ic2.api.classic.recipe.machine.ICannerRegistry;
import ic2.api.classic.tile.machine.IProgressMachine;
import ic2.api.energy.EnergyNet;
import ic2.api.item.ICustomDamageItem;
import ic2.api.recipe.IRecipeInput;
import ic2.core.IC2;
import ic2.core.RotationList;
import ic2.core.block.base.tile.TileEntityElecMachine;
import ic2.core.block.base.util.comparator.ComparatorManager;
import ic2.core.block.base.util.comparator.comparators.ComparatorProgress;
import ic2.core.block.base.util.info.ProgressInfo;
import ic2.core.block.machine.low.container.ContainerCanner;
import ic2.core.inventory.base.IHasGui;
import ic2.core.inventory.base.IHasInventory;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.inventory.filters.ArrayFilter;
import ic2.core.inventory.filters.BasicItemFilter;
import ic2.core.inventory.filters.CannerFilter;
import ic2.core.inventory.filters.CommonFilters;
import ic2.core.inventory.filters.IFilter;
import ic2.core.inventory.gui.custom.MachineGui;
import ic2.core.inventory.management.AccessRule;
import ic2.core.inventory.management.InventoryHandler;
import ic2.core.inventory.management.SlotType;
import ic2.core.inventory.transport.wrapper.RangedInventoryWrapper;
import ic2.core.item.reactor.ItemReactorUraniumRod;
import ic2.core.item.reactor.uranTypes.IUranium;
import ic2.core.item.recipe.entry.RecipeInputItemStack;
import ic2.core.item.recipe.entry.RecipeInputOreDict;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.util.misc.StackUtil;
import ic2.core.util.obj.IOutputMachine;

import java.util.EnumSet;
import java.util.Set;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemSoup;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ITickable;
import net.minecraft.util.NonNullList;
import net.minecraft.util.Tuple;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class TileEntityCanner extends TileEntityElecMachine implements ITickable, IProgressMachine, IHasGui, IOutputMachine {

    /**
     * Energy spent per active tick, synced to the GUI as network field 7; setOverclockRates keeps
     * it at least 1.
     */
    @NetworkField(index = 7)
    public int energyConsumtion = 1;

    /**
     * Amount added to progress per active tick; upgrades change it and setOverclockRates keeps it
     * at or above 0.01.
     */
    public float recipeSpeed = 1;
    /**
     * Number of fuel items used so far in the current fuel-mode cycle; canProceedInMode compares
     * it with progress / 100, so one item is used per 100 progress.
     */
    public int step = 0;
    /**
     * Work done on the current job, synced to the GUI as field 8 and compared against each mode's
     * threshold.
     */
    @NetworkField(index = 8)
    public float progress = 0F;
    /**
     * Fuel summed over the current fuel-mode cycle; it is passed to IFuelableItem.fill at the end
     * and also scales multiplier-based fuels in getFuelValue.
     */
    public int fuelQuality = 0;
    /**
     * Filter built in addSlots for slot 0 and reused by getInputInventory, so automation and the
     * slot obey the same rule.
     */
    public IFilter filter;

    /**
     * Sets slot 1 as the fuel slot, registers progress and energyConsumtion as GUI fields, and
     * adds a progress info line.
     */
    public TileEntityCanner() {
        super(8, 32);
        this.setFuelSlot(1);
        // Starting capacity only; setOverclockRates replaces it through setMaxEnergy with 200
        // scaled by upgrades.
        this.maxEnergy = 631;
        this.addGuiFields("progress", "energyConsumtion");
        this.addInfos(new ProgressInfo(this));
    }

    @Override
    protected void addSlots(InventoryHandler handler) {
        this.filter = new CannerFilter(this);
        // All sides allow both directions by default; the per-slot rules below then narrow each
        // slot.
        handler.registerDefaultSideAccess(AccessRule.Both, RotationList.ALL);
        handler.registerDefaultSlotAccess(AccessRule.Import, 0, 3);
        handler.registerDefaultSlotAccess(AccessRule.Export, 2);
        handler.registerDefaultSlotAccess(AccessRule.Both, 1);
        // Top face reaches the main input, bottom the discharge slot, horizontal faces the output,
        // and the east face the container slot 3.
        handler.registerDefaultSlotsForSide(RotationList.UP, 0);
        handler.registerDefaultSlotsForSide(RotationList.DOWN, 1);
        handler.registerDefaultSlotsForSide(RotationList.HORIZONTAL, 2);
        handler.registerDefaultSlotsForSide(RotationList.EAST, 3);

        handler.registerInputFilter(this.filter, 0);
        // Slot 1 takes anything that can give EU plus two specific items, so it acts as the power
        // source slot.
        handler.registerInputFilter(new ArrayFilter(CommonFilters.DischargeEU, new BasicItemFilter(Items.field_151137_ax),new BasicItemFilter(Ic2Items.suBattery)), 1);
        // Only items that can no longer give EU may be pulled out of slot 1, so a battery stays
        // until it is drained.
        handler.registerOutputFilter(CommonFilters.NotDischargeEU, 1);
        handler.registerInputFilter(CommonFilters.CannerInput, 3);

        handler.registerSlotType(SlotType.Input, 0);
        handler.registerSlotType(SlotType.Discharge, 1);
        handler.registerSlotType(SlotType.Output, 2);
        handler.registerSlotType(SlotType.SecondInput, 3);
    }

    @Override
    protected void addComparators(ComparatorManager manager) {
        super.addComparators(manager);
        // Adds a progress mode to the comparator output on top of the inherited modes.
        manager.addComparatorMode(new ComparatorProgress(this));
    }

    @Override
    public void func_145839_a(NBTTagCompound nbttagcompound) {
        super.func_145839_a(nbttagcompound);

        // Restores the fuel total, progress and step so a partly done job resumes after a reload.
        this.fuelQuality = nbttagcompound.func_74762_e("fuelQuality");
        this.progress = nbttagcompound.func_74760_g("progress");
        this.step = nbttagcompound.func_74762_e("Step");
    }

    /**
     * Per-tick update. It decides whether a job finishes this tick, then whether the machine stays
     * active, spends power, syncs progress, and finally runs upgrade tick hooks.
     */
    @Override
    public void func_73660_a() {
        this.updateNeighbors();
        int mode = this.getMode();
        boolean canWork = this.canOperate(mode);
        if (canWork) {
            // The charge slot is only drained while a job is possible, so batteries are not used
            // up while the machine is idle.
            this.handleChargeSlot(maxEnergy);
        }
        // Snapshot used below to send the progress field only when it changed this tick.
        float prog = this.progress;
        boolean newActive = this.getActive();
        if ((canWork && this.canProceedInMode(mode))) {
            // Only fuel mode below 600 takes the incremental path, which uses one fuel item and
            // keeps going. Every other mode, and fuel mode at 600, completes the job. For example,
            // at speed 1 fuel mode uses items at progress 100, 200, 300, 400 and 500, then a sixth
            // at 600 and fills the item.
            if (mode != 1 && mode != 3 && mode != 4 && mode != 5 && !(this.progress >= 600)) {
                this.operate(true, mode);
            } else {
                this.operate(false, mode);
                // After a finished job the counters restart from zero; newActive is cleared here
                // but may be set again below in the same tick if work is still possible.
                this.fuelQuality = 0;
                this.progress = 0.0F;
                this.fuelQuality = 0;
                newActive = false;
                this.notifyNeighbors();
            }
        }

        // While active with progress, the machine keeps running only if it can work and has
        // energy. If it stops because work became impossible, progress is lost in every mode
        // except fuel mode, which keeps its partial cycle.
        if (newActive && this.progress != 0.0F) {
            if (canWork && this.energy >= 1) {
            } else {
                if (!canWork && this.getMode() != 2) {
                    this.fuelQuality = 0;
                    this.progress = 0.0F;
                    this.step = 0;
                }

                newActive = false;
            }
        } else if (canWork) {
            if (this.energy >= 1) {
                newActive = true;
            }
        } else if (this.getMode() != 2) {
            this.fuelQuality = 0;
            this.progress = 0.0F;
            this.step = 0;
        }
        // Progress and energy use advance only on active ticks; energy is spent after the earlier
        // checks required at least 1 EU.
        if (newActive) {
            this.progress += recipeSpeed;
            this.useEnergy(this.energyConsumtion);
        }

        if (newActive != this.getActive()) {
            this.setActive(newActive);
        }

        if (this.progress != prog) {
            this.getNetwork().updateTileGuiField(this, "progress");
        }
        // The upgrade slots are the last four of the inventory, found by offset from its size.
        for (int i = 0; i < 4; i++) {
            ItemStack item = this.inventory.get(i + this.inventory.size() - 4);
            if (item.func_77973_b() instanceof IMachineUpgradeItem) {
                ((IMachineUpgradeItem) item.func_77973_b()).onTick(item, this);
            }
        }
        this.updateComparators();
    }

    /**
     * Threshold for finishing a step: food needs 50 progress per can, and foam, repair and canning
     * need 50. Fuel mode triggers every 100 progress, as explained at the step field.
     */
    public boolean canProceedInMode(int mode) {
        switch (mode) {
            case 1:
                return this.progress >= this.getFoodValue(this.inventory.get(0)) * 50;
            case 2:
                // Example: progress 250 with step 2 gives 2 > 2, false; at 300 it gives 3 > 2 and
                // one more fuel item is used.
                return this.progress > 0 && (int) (this.progress / 100) > this.step;
            case 3:
                return this.progress >= 50;
            case 4:
                return this.progress >= 50;
            case 5:
                return this.progress >= 50;
            default:
                return false;
        }
    }

    /**
     * Applies one step of the current mode to the slots. Slot 0 is consumed, slot 3 is the
     * container or target, and slot 2 receives results. For fuel mode, incremental true only banks
     * fuel, while false also fills the item. Upgrade finish hooks run after every mode, including
     * incremental fuel steps.
     */
    public void operate(boolean incremental, int mode) {

        if (mode == 1) {
            int food = this.getFoodValue(this.inventory.get(0));
            int meta = this.getFoodMeta(this.inventory.get(0));

            // Food with a container item leaves that container in slot 0; soup is replaced with a
            // new single stack; other food just shrinks by one.
            if (this.inventory.get(0).func_77973_b().hasContainerItem(this.inventory.get(0))) {
                this.inventory.set(0, this.inventory.get(0).func_77973_b().getContainerItem(this.inventory.get(0)));
            } else if (this.inventory.get(0).func_77973_b() instanceof ItemSoup) {
                this.inventory.set(0, new ItemStack(Items.field_151054_z));
            } else {
                this.inventory.get(0).func_190918_g(1);
            }

            // Empty cans used equal the food value. For example, food worth 3 turns three empty
            // cans into three filled cans whose damage is the effect from getFoodMeta.
            this.inventory.get(3).func_190918_g(food);

            if (this.inventory.get(2).func_190926_b()) {
                this.inventory.set(2, StackUtil.copyWithDamageAndSize(Ic2Items.filledTinCan, meta, food));
            } else {
                this.inventory.get(2).func_190917_f(food);
            }

        } else if (mode == 2) {
            // The value is read before the item is removed because multiplier fuels depend on the
            // current fuelQuality.
            int fuel = this.getFuelValue(this.inventory.get(0));
            this.inventory.get(0).func_190918_g(1);
            this.fuelQuality += fuel;
            this.step++;

            // Incremental steps only add fuel; the fill and output below happen once the cycle
            // reaches 600.
            if (incremental) {
                return;
            }
            // Resetting step here lets the next cycle count its fuel items from zero again.
            this.step = 0;
            if (!(this.inventory.get(3).func_77973_b() instanceof IFuelableItem)) {
                return;
            }
            IFuelableItem item = (IFuelableItem) this.inventory.get(3).func_77973_b();
            ItemStack newItem = item.fill(this.inventory.get(3).func_77946_l(), this.fuelQuality);
            // A container-returning item in slot 3 is cleared entirely, otherwise one is removed;
            // either way the filled copy goes to slot 2, which canOperate required to be empty.
            if (this.inventory.get(3).func_77973_b().hasContainerItem(this.inventory.get(3))) {
                this.inventory.set(3, ItemStack.field_190927_a);
            } else {
                this.inventory.get(3).func_190918_g(1);
            }
            this.inventory.set(2, newItem);

        } else if (mode == 3) {
            // Each pellet adds 26 foam units to the holder in slot 3.
            int amount = this.getPelletValue(this.inventory.get(0));

            this.inventory.get(0).func_190918_g(1);

            IFoamProvider prov = (IFoamProvider) this.inventory.get(3).func_77973_b();

            prov.fillFoam(this.inventory.get(3), amount);

            int left = prov.getFreeRoom(this.inventory.get(3));

            // Once the holder cannot take another pellet it moves to the output. For example, with
            // 20 room left after filling, 20 < 26 and it is moved.
            if (left < amount) {
                this.inventory.set(2, this.inventory.get(3));
                this.inventory.set(3, ItemStack.field_190927_a);
            }
        } else if (mode == 4) {
            // The registry returns the required input and the signed damage change for this target
            // and material.
            Tuple<IRecipeInput, Integer> result = ClassicRecipes.canningMachine.getRepairResult(this.inventory.get(3), this.inventory.get(0), false);
            ItemStack toRepair = this.inventory.get(3);

            if (result == null || toRepair == null || !(toRepair.func_77973_b() instanceof ICustomDamageItem)) {
                return;
            }
            // Material is consumed by the recipe's amount, such as 4 coal dust for the iridium
            // reflector recipe.
            this.inventory.get(0).func_190918_g(result.func_76341_a().getAmount());

            ICustomDamageItem item = (ICustomDamageItem) toRepair.func_77973_b();
            int change = result.func_76340_b();
            int max = item.getMaxCustomDamage(toRepair);
            int current = item.getCustomDamage(toRepair);
            current += change;
            // Completion depends on the sign of the change: negative changes finish at damage 0 or
            // below, positive ones at max or above. For example, damage 15000 with change -10000
            // leaves 5000, not done; the next step reaches -5000, is clamped to 0 and the item
            // moves to output.
            boolean full = change > 0 ? current >= max : current <= 0;
            if (current > max) {
                current = max;
            } else if (current < 0) {
                current = 0;
            }
            item.setCustomDamage(toRepair, current);
            if (full) {
                this.inventory.set(2, this.inventory.get(3));
                this.inventory.set(3, ItemStack.field_190927_a);
            }
        } else if (mode == 5) {
            // Recipe result holding the needed input and the output stack; one container and the
            // input amount are consumed per step.
            Tuple<IRecipeInput, ItemStack> result = ClassicRecipes.canningMachine.getCanningResult(this.inventory.get(3), this.inventory.get(0), true);

            if (result == null) {
                return;
            }

            this.inventory.get(3).func_190918_g(1);
            this.inventory.get(0).func_190918_g(result.func_76341_a().getAmount());

            if (this.inventory.get(2).func_190926_b()) {
                this.inventory.set(2, result.func_76340_b().func_77946_l());
            } else if (StackUtil.isStackEqual(this.inventory.get(2), result.func_76340_b(), false, false)) {
                this.inventory.get(2).func_190917_f(result.func_76340_b().func_190916_E());
            }
        }
        // Notifies each installed upgrade that a processing step finished.
        for (int i = 0; i < 4; i++) {
            ItemStack item = this.inventory.get(i + this.inventory.size() - 4);
            if (item.func_77973_b() instanceof IMachineUpgradeItem) {
                ((IMachineUpgradeItem) item.func_77973_b()).onProcessFinished(item, this);
            }
        }

    }

    /**
     * Checks slot 0 candidates against the mode set by slot 3, so the accepted items change when
     * the container changes.
     */
    @Override
    public boolean isValidInput(ItemStack item) {
        if (item.func_190926_b()) {
            return false;
        }
        int mode = this.getMode();
        if (mode == 1) {
            return this.getFoodValue(item) > 0;
        } else if (mode == 2) {
            // Fuel is accepted if it has a fixed amount or a multiplier, even though a multiplier
            // alone yields fuel only once fuelQuality is above zero.
            ICannerRegistry.FuelInfo info = ClassicRecipes.canningMachine.getFuelInfo(item);
            if (info == null) {
                return false;
            }
            return info.getAmount() > 0 || info.getMultiplier() > 0.0F;
        } else if (mode == 3) {
            return this.getPelletValue(item) > 0;
        } else if (mode == 4) {
            // Repair and canning inputs are matched against the current slot 3 item through the
            // registry.
            return ClassicRecipes.canningMachine.getRepairResult(this.inventory.get(3), item, true) != null;
        } else if (mode == 5) {
            return ClassicRecipes.canningMachine.getCanningResult(this.inventory.get(3), item, true) != null;
        }
        return false;
    }

    /**
     * Decides whether the current mode can run with the present slots; slot 0 must be non-empty
     * and mode 0 never runs.
     */
    public boolean canOperate(int mode) {
        if (this.inventory.get(0).func_190926_b()) {
            return false;
        }
        if (mode == 0) {
            return false;
        }
        if (mode == 1) {
            int food = this.getFoodValue(this.inventory.get(0));

            // Food mode needs enough empty cans for the food value, and an output slot that is
            // empty or holds filled cans of the same effect with room for all new cans. For
            // example, 62 cans plus 3 with a limit of 64 fails.
            return food > 0 && food <= this.inventory.get(3).func_190916_E() && (this.inventory.get(2).func_190926_b() || this.inventory.get(2).func_77973_b() == Ic2Items.filledTinCan.func_77973_b() && this.inventory.get(2).func_77952_i() == this.getFoodMeta(this.inventory.get(0)) && this.inventory.get(2).func_190916_E() + food <= this.inventory.get(2).func_77976_d());
        } else if (mode == 2) {
            // Multiplier-only fuel gives 0 here while fuelQuality is 0, so a cycle cannot start on
            // it alone.
            return this.getFuelValue(this.inventory.get(0)) > 0 && this.inventory.get(2).func_190926_b();
        } else if (mode == 3) {
            int amount = this.getPelletValue(this.inventory.get(0));

            // Foam mode needs room for a whole pellet and an empty output, since a full holder is
            // moved there.
            if (amount > 0 && ((IFoamProvider) this.inventory.get(3).func_77973_b()).getFreeRoom(this.inventory.get(3)) >= amount && this.inventory.get(2).func_190926_b()) {
                return true;
            }
        } else if (mode == 4) {
            // Repair needs a registry match and an empty output, since a finished item is moved
            // there.
            return this.inventory.get(2).func_190926_b() && ClassicRecipes.canningMachine.getRepairResult(this.inventory.get(3), this.inventory.get(0), false) != null;
        } else if (mode == 5) {
            Tuple<IRecipeInput, ItemStack> result = ClassicRecipes.canningMachine.getCanningResult(this.inventory.get(3), this.inventory.get(0), false);
            if (result == null) {
                return false;
            }
            // Canning output must be empty or the same item with room for the recipe's count.
            if (this.inventory.get(2).func_190926_b() || StackUtil.isStackEqual(this.inventory.get(2), result.func_76340_b(), false, false) && this.inventory.get(2).func_190916_E() + result.func_76340_b().func_190916_E() <= this.inventory.get(2).func_77976_d()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Mode is picked from slot 3 in a fixed order: 1 tin can, 2 fuelable item that can still be
     * filled, 3 foam holder, 4 custom-damage item, 5 registry canning container, 0 otherwise. The
     * first match wins.
     */
    public int getMode() {
        if (this.inventory.get(3).func_190926_b()) {
            return 0;
        }
        if (StackUtil.isStackEqual(this.inventory.get(3), Ic2Items.tinCan)) {
            return 1;
        } else if (this.inventory.get(3).func_77973_b() instanceof IFuelableItem && ((IFuelableItem) this.inventory.get(3).func_77973_b()).canFill(this.inventory.get(3))) {
            return 2;
        } else if (this.inventory.get(3).func_77973_b() instanceof IFoamProvider) {
            return 3;
        } else if (this.inventory.get(3).func_77973_b() instanceof ICustomDamageItem) {
            return 4;
        } else if (ClassicRecipes.canningMachine.hasCanningContainer(this.inventory.get(3))) {
            return 5;
        } else {
            return 0;
        }
    }

    public int getFoodValue(ItemStack item) {
        if (item.func_190926_b()) {
            return 0;
        } else if (item.func_77973_b() instanceof ItemFood) {
            // Food heal amount halved and rounded up, so healing 5 gives ceil(2.5) = 3 cans.
            return (int) Math.ceil(((ItemFood) item.func_77973_b()).func_150905_g(item) / 2.0D);
        } else {
            // Two specific items count as 6; anything else is not food for this machine.
            return item.func_77973_b() != Items.field_151105_aU && item.func_77973_b() != Item.func_150898_a(Blocks.field_150414_aQ) ? 0 : 6;
        }
    }

    /**
     * Damage value for the filled cans, taken from the registry effect for this food.
     */
    public int getFoodMeta(ItemStack item) {
        return item.func_190926_b() ? 0 : ClassicRecipes.canningMachine.getEffectForItem(item);
    }

    /**
     * A fixed amount takes priority; otherwise the multiplier scales the fuel gathered so far. For
     * example, fuelQuality 1600 with multiplier 0.5 gives 800, truncated to int.
     */
    public int getFuelValue(ItemStack stack) {
        if (stack.func_190926_b()) {
            return 0;
        } else {
            ICannerRegistry.FuelInfo info = ClassicRecipes.canningMachine.getFuelInfo(stack);
            if (info == null) {
                return 0;
            }
            if (info.getAmount() > 0) {
                return info.getAmount();
            }
            if (info.getMultiplier() > 0.0D) {
                return (int) ((double) this.fuelQuality * info.getMultiplier());
            }
            return 0;
        }

    }

    /**
     * Only construction foam pellets count, each worth 26.
     */
    public int getPelletValue(ItemStack item) {
        if (item.func_190926_b()) {
            return 0;
        } else {
            return StackUtil.isStackEqual(item, Ic2Items.constructionFoamPellet) ? 26 : 0;
        }
    }

    /**
     * Writes the same three keys that func_145839_a reads.
     */
    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbttagcompound) {
        super.func_189515_b(nbttagcompound);

        nbttagcompound.func_74768_a("fuelQuality", this.fuelQuality);

        nbttagcompound.func_74776_a("progress", this.progress);
        nbttagcompound.func_74768_a("Step", this.step);
        return nbttagcompound;
    }

    /**
     * Registers the canner's recipe data in the shared registry: repair recipes with negative
     * damage changes, fixed fuel values of 1600, and empty-cell filling recipes.
     */
    public static void init() {
        ICannerRegistry canner = ClassicRecipes.canningMachine;

        // Repair recipes apply to meta 2 of this item or to the meta of the registered stack.
        canner.addRepairRecipe((ICustomDamageItem) Ic2Items.reactorReflectorIridium.func_77973_b(), 2, new RecipeInputOreDict("dustCoal", 4), -10000);
        canner.addRepairRecipe((ICustomDamageItem) Ic2Items.reactorReflectorIridium.func_77973_b(), 2, new RecipeInputOreDict("dustCharcoal", 4), -5000);
        canner.addRepairRecipe((ICustomDamageItem) Ic2Items.reactorCondensator.func_77973_b(), Ic2Items.reactorCondensator.func_77960_j(), new RecipeInputOreDict("dustRedstone"), -10000);
        canner.addRepairRecipe((ICustomDamageItem) Ic2Items.reactorCondensatorLap.func_77973_b(), Ic2Items.reactorCondensatorLap.func_77960_j(), new RecipeInputOreDict("dustRedstone"), -4000);
        canner.addRepairRecipe((ICustomDamageItem) Ic2Items.reactorCondensatorLap.func_77973_b(), Ic2Items.reactorCondensatorLap.func_77960_j(), new RecipeInputOreDict("gemLapis"), -40000);
        canner.registerFuelValue(Ic2Items.coalDust.func_77946_l(), 1600);
        canner.registerFuelValue(Ic2Items.hydratedCoalCell.func_77946_l(), 1600);
        canner.registerFuelValue(Ic2Items.bioCell.func_77946_l(), 1600);
        canner.registerCannerItem(Ic2Items.emptyCell.func_77946_l(), new RecipeInputItemStack(Ic2Items.hydratedCoalClump.func_77946_l()), Ic2Items.hydratedCoalCell.func_77946_l());
        canner.registerCannerItem(Ic2Items.emptyCell.func_77946_l(), new RecipeInputItemStack(Ic2Items.compressedPlantBall.func_77946_l()), Ic2Items.bioCell.func_77946_l());
        canner.registerCannerItem(Ic2Items.emptyCell.func_77946_l(), new RecipeInputItemStack(new ItemStack(Blocks.field_150355_j)), Ic2Items.waterCell.func_77946_l());
        canner.registerCannerItem(Ic2Items.emptyCell.func_77946_l(), new RecipeInputItemStack(new ItemStack(Blocks.field_150353_l)), Ic2Items.lavaCell.func_77946_l());
        // Each uranium type gets an ingot-to-single-rod recipe, except re-enriched types when the
        // HardEnrichedUran config flag is set.
        for (IUranium uran : ItemReactorUraniumRod.types) {
            if (!uran.isReEnrichedUran() || !IC2.config.getFlag("HardEnrichedUran")) {
                canner.registerCannerItem(Ic2Items.emptyCell.func_77946_l(), new RecipeInputItemStack(uran.getUraniumIngot().func_77946_l()), uran.getRodType(IUranium.RodType.SingleRod).func_77946_l());
            }
        }
    }

    @Override
    public float getProgress() {
        return this.progress;
    }

    /**
     * Same thresholds as canProceedInMode, with 600 for the full fuel cycle and 0 when no mode
     * applies.
     */
    @Override
    public float getMaxProgress() {
        switch (this.getMode()) {
            case 1:
                return this.getFoodValue(this.inventory.get(0)) * 50;
            case 2:
                return 600;
            case 3:
                return 50;
            case 4:
                return 50;
            case 5:
                return 50;
        }
        return 0F;
    }

    /**
     * Progress as a fraction of the current mode's total. It defaults to 600 for fuel and for no
     * mode, so food with value 3 and progress 75 gives 75 / 150 = 0.5.
     */
    public float getRecipeProgress() {
        int maxProgress = 600;
        int mode = this.getMode();
        if (mode == 1) {
            int food = this.getFoodValue(this.inventory.get(0));
            if (food > 0) {
                maxProgress = 50 * food;
            }
        } else if ((mode == 3) || (mode == 4) || (mode == 5)) {
            maxProgress = 50;
        }

        return (float) ((double) this.progress / maxProgress);
    }

    @Override
    public boolean supportsNotify() {
        return true;
    }

    @Override
    public ContainerIC2 getGuiContainer(EntityPlayer player) {
        return new ContainerCanner(player.field_71071_by, this);
    }

    @Override
    public Class<? extends GuiScreen> getGuiClass(EntityPlayer player) {
        return MachineGui.CannerGui.class;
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
    public LocaleComp getBlockName() {
        return Ic2BlockLang.canner;
    }

    @Override
    public void onLoaded() {
        super.onLoaded();
        // Upgrade effects are computed only on the simulating side, where the tick logic runs.
        if (isSimulating()) {
            this.setOverclockRates();
        }

    }

    /**
     * Recomputes speed, energy use, capacity, tier and max input from all installed upgrades, and
     * then pushes the changed values to the GUI.
     */
    public void setOverclockRates() {
        int extraProcessSpeed = 0;
        double processingSpeedMultiplier = 1.0D;
        int extraEnergyDemand = 0;
        double energyDemandMultiplier = 1.0D;
        int extraEnergyStorage = 0;
        double energyStorageMultiplier = 1.0D;
        int extraTier = 0;
        for (int i = 0; i < 4; i++) {
            ItemStack item = this.inventory.get(i + this.inventory.size() - 4);
            if (item.func_77973_b() instanceof IMachineUpgradeItem) {
                IMachineUpgradeItem upgrade = (IMachineUpgradeItem) item.func_77973_b();
                upgrade.onInstalling(item, this);
                // Additive bonuses scale linearly with stack size, while multipliers are raised to
                // the stack size. For example, a stack of 2 with multiplier 1.5 gives 2.25.
                extraProcessSpeed += upgrade.getExtraProcessSpeed(item, this) * item.func_190916_E();
                processingSpeedMultiplier *= Math.pow(upgrade.getProcessSpeedMultiplier(item, this), item.func_190916_E());
                extraEnergyDemand += upgrade.getExtraEnergyDemand(item, this) * item.func_190916_E();
                energyDemandMultiplier *= Math.pow(upgrade.getEnergyDemandMultiplier(item, this), item.func_190916_E());
                extraEnergyStorage += upgrade.getExtraEnergyStorage(item, this) * item.func_190916_E();
                energyStorageMultiplier *= Math.pow(upgrade.getEnergyStorageMultiplier(item, this), item.func_190916_E());
                extraTier += upgrade.getExtraTier(item, this) * item.func_190916_E();
            }
        }
        // For example, extra speed 1 and multiplier 2 gives (1 + 1) * 2 = 4 progress per tick.
        recipeSpeed = (float) ((1 + extraProcessSpeed) * processingSpeedMultiplier);
        energyConsumtion = applyModifier(1, extraEnergyDemand, energyDemandMultiplier);
        // Capacity starts from a base of 200, plus extras, then the multiplier, rounded.
        setMaxEnergy(applyModifier(200, extraEnergyStorage, energyStorageMultiplier));
        tier = baseTier + extraTier;
        // Tier is capped at 13 before it is turned into the allowed input power.
        if (tier > 13) {
            tier = 13;
        }
        this.maxInput = (int) EnergyNet.instance.getPowerFromTier(tier);
        // Stored energy is cut to the new capacity if upgrades lowered it.
        if (energy > maxEnergy) {
            energy = maxEnergy;
        }
        // Lower bounds keep progress advancing and each active tick costing at least 1 EU.
        if (recipeSpeed < 0.01F) recipeSpeed = 0.01F;
        if (energyConsumtion < 1) energyConsumtion = 1;
        getNetwork().updateTileGuiField(this, "energyConsumtion");
        getNetwork().updateTileGuiField(this, "maxInput");
        getNetwork().updateTileGuiField(this, "energy");
    }

    /**
     * Returns (base + extra) * multiplier rounded to a long, capped at Integer.MAX_VALUE so large
     * upgrade stacks do not overflow. For example, base 1, extra 2 and multiplier 1.5 gives
     * round(4.5) = 5.
     */
    static int applyModifier(int base, int extra, double multiplier) {
        long ret = Math.round((base + extra) * multiplier);
        return ret > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) ret;
    }

    @Override
    public double getEnergy() {
        return this.energy;
    }

    /**
     * The returned flag is the check made before spending; when not simulating, the amount is
     * truncated to int and passed to the int overload.
     */
    @Override
    public boolean useEnergy(double amount, boolean simulate) {
        boolean result = energy >= amount;
        if (!simulate) {
            useEnergy((int) amount);
        }
        return result;
    }

    @Override
    public void setRedstoneSensitive(boolean active) {

    }

    @Override
    public boolean isRedstoneSensitive() {
        return false;
    }

    @Override
    public boolean isProcessing() {
        return this.getActive();
    }

    @Override
    public IHasInventory getOutputInventory() {
        return new RangedInventoryWrapper(this, 2);
    }

    @Override
    public IHasInventory getInputInventory() {
        // Exposes the input slots with the same slot 0 filter and CannerInput filter as addSlots,
        // so automation respects both.
        return new RangedInventoryWrapper(this, 0,3).addFilters(this.filter,CommonFilters.CannerInput);
    }

    /**
     * Every upgrade type is allowed except sound and redstone control, matching
     * isRedstoneSensitive always returning false.
     */
    @Override
    public Set<IMachineUpgradeItem.UpgradeType> getSupportedTypes() {
        Set<IMachineUpgradeItem.UpgradeType> types = EnumSet.allOf(IMachineUpgradeItem.UpgradeType.class);
        types.remove(IMachineUpgradeItem.UpgradeType.Sounds);
        types.remove(IMachineUpgradeItem.UpgradeType.RedstoneControl);
        return types;
    }

    @Override
    public World getMachineWorld() {
        return func_145831_w();
    }

    @Override
    public BlockPos getMachinePos() {
        return func_174877_v();
    }

}
