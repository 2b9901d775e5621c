/*
 * Runs a recipe machine whose speed builds while it works and drains away when it stops; each
 * working tick, progress grows by speed / 30 toward the recipe's operation time. Each tick,
 * func_73660_a picks a recipe through getRecipe, which reuses lastRecipe and simulates whether
 * every output fits. handleModifiers then sets that recipe's energy and time, and the tick spends
 * energy, advances progress and calls operate once progress reaches recipeOperation. A flip of the
 * active state switches sounds through updateSound, and speed, progress and the recipe values are
 * pushed to the screen as gui fields. Subclasses supply the recipe list, output slots, textures
 * and sound files.
 */
package ic2.core.block.base.tile;

import ic2.api.classic.audio.PositionSpec;
import ic2.api.classic.item.IMachineUpgradeItem;
import ic2.api.classic.network.adv.NetworkField;
import ic2.api.classic.recipe.machine.IMachineRecipeList;
import ic2.api.classic.recipe.machine.MachineOutput;
import ic2.api.classic.tile.IRecipeMachine;
import ic2.api.classic.tile.machine.IProgressMachine;
import ic2.api.classic.tile.machine.ISpeedMachine;
import ic2.api.recipe.IRecipeInput;
import ic2.core.IC2;
import ic2.core.RotationList;
import ic2.core.audio.AudioSource;
import ic2.core.block.base.util.comparator.ComparatorManager;
import ic2.core.block.base.util.comparator.comparators.ComparatorProgress;
import ic2.core.block.machine.med.container.ContainerAdvMachine;
import ic2.core.inventory.base.IHasGui;
import ic2.core.inventory.base.IHasInventory;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.inventory.filters.ArrayFilter;
import ic2.core.inventory.filters.BasicItemFilter;
import ic2.core.inventory.filters.CommonFilters;
import ic2.core.inventory.filters.MachineFilter;
import ic2.core.inventory.management.AccessRule;
import ic2.core.inventory.management.InventoryHandler;
import ic2.core.inventory.management.SlotType;
import ic2.core.inventory.transport.wrapper.RangedInventoryWrapper;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.util.misc.StackUtil;
import ic2.core.util.obj.IOutputMachine;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.init.Items;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ITickable;
import net.minecraft.util.ResourceLocation;

// a machine that speeds up while it works: slot 0 discharges, slot 1 is the input
public abstract class TileEntityAdvancedMachine extends TileEntityElecMachine implements ITickable, IHasGui, IRecipeMachine, IOutputMachine, IProgressMachine, ISpeedMachine {

    /**
     * Upper bound for speed; at this value progress gains 10000 / 30 = 333 per working tick.
     */
    public static final int maxSpeed = 10000;

    /**
     * Synced fields 7 to 10; speed rises by one on each working tick.
     */
    @NetworkField(index = 7)
    public int speed = 0;
    @NetworkField(index = 8)
    public int progress = 0;
    /**
     * recipeEnergy and recipeOperation hold the current recipe's per-tick cost and length after
     * handleModifiers, while energyConsume and operationLength are the base values it starts from
     * on every tick.
     */
    @NetworkField(index = 9)
    public int recipeEnergy;
    @NetworkField(index = 10)
    public int recipeOperation;
    public int energyConsume;
    public int operationLength;
    /**
     * The recipe found last, so getRecipe can skip the list lookup while the same input stays in
     * the slot.
     */
    public IMachineRecipeList.RecipeEntry lastRecipe;

    /**
     * Starts with 5000 storage and slot 0 as the fuel slot; the four names registered as gui
     * fields are the ones later pushed with updateTileGuiField.
     */
    public TileEntityAdvancedMachine(int slots, int energyConsume, int operationLength) {
        super(slots, 128);
        this.energyConsume = this.recipeEnergy = energyConsume;
        this.operationLength = this.recipeOperation = operationLength;
        this.maxEnergy = 5000;
        this.setFuelSlot(0);
        this.addGuiFields("speed", "progress", "recipeEnergy", "recipeOperation");
    }

    /**
     * Slot 0 can take in and give out on any side and is the bottom's default. Slot 1 only imports
     * and is the top's default. Output slots only export and are the defaults for the horizontal
     * sides. Slot 0 gives items back only if they pass NotDischargeEU.
     */
    @Override
    protected void addSlots(InventoryHandler handler) {
        handler.registerDefaultSideAccess(AccessRule.Both, RotationList.ALL);
        handler.registerDefaultSlotAccess(AccessRule.Both, 0);
        handler.registerDefaultSlotAccess(AccessRule.Import, 1);
        handler.registerDefaultSlotAccess(AccessRule.Export, this.getOutputSlots());
        handler.registerDefaultSlotsForSide(RotationList.DOWN, 0);
        handler.registerDefaultSlotsForSide(RotationList.UP, 1);
        handler.registerDefaultSlotsForSide(RotationList.HORIZONTAL, this.getOutputSlots());
        handler.registerInputFilter(new ArrayFilter(CommonFilters.DischargeEU, new BasicItemFilter(Items.field_151137_ax)), 0);
        handler.registerOutputFilter(CommonFilters.NotDischargeEU, 0);
        handler.registerInputFilter(new MachineFilter(this), 1);
        handler.registerSlotType(SlotType.Discharge, 0);
        handler.registerSlotType(SlotType.Input, 1);
        handler.registerSlotType(SlotType.Output, this.getOutputSlots());
    }

    @Override
    protected void addComparators(ComparatorManager manager) {
        manager.addComparatorMode(new ComparatorProgress(this));
    }

    public abstract IMachineRecipeList getRecipeList();

    public abstract IMachineRecipeList.RecipeEntry getOutputFor(ItemStack input);

    public abstract int[] getOutputSlots();

    public abstract Slot[] getInventorySlots(InventoryPlayer player);

    public abstract ResourceLocation getTexture();

    public abstract LocaleComp getSpeedName();

    public abstract ResourceLocation getProcessSoundFile();

    /**
     * Optional one-shot sounds; null by default, and updateSound passes them to playOnce as they
     * are.
     */
    public ResourceLocation getInterruptSoundFile() {
        return null;
    }

    public ResourceLocation getStartingSoundFile() {
        return null;
    }

    public ResourceLocation getStoppingSoundFile() {
        return null;
    }

    @Override
    public boolean isValidInput(ItemStack input) {
        return true;
    }

    // a recipe for an empty input lets the machine work without items
    public boolean canWorkWithoutItems() {
        return this.getOutputFor(ItemStack.field_190927_a) != null;
    }

    /**
     * True as soon as any output slot passes func_190926_b(); every slot from getOutputSlots is
     * checked.
     */
    public boolean hasEmptyOutput(int slot) {
        for (int os : this.getOutputSlots()) {
            if (this.inventory.get(os).func_190926_b()) {
                return true;
            }
        }
        return false;
    }

    public IMachineRecipeList.RecipeEntry getRecipe() {
        return this.getRecipe(1);
    }

    // the recipe of the slot whose outputs still fit; the last recipe is reused while it matches
    public IMachineRecipeList.RecipeEntry getRecipe(int slot) {
        ItemStack input = this.inventory.get(slot);
        // When func_190926_b() holds for the input, there is no recipe unless canWorkWithoutItems
        // finds one for an empty input.
        if (input.func_190926_b() && !this.canWorkWithoutItems()) {
            return null;
        }
        IMachineRecipeList.RecipeEntry entry = null;
        // The cached recipe is kept only while its input still matches and the stack count reaches
        // the amount it consumes; otherwise the list is asked again and the answer replaces the
        // cache.
        if (this.lastRecipe != null && this.lastRecipe.getInput().matches(input) && input.func_190916_E() >= this.lastRecipe.getInput().getAmount()) {
            entry = this.lastRecipe;
        }
        if (entry == null) {
            entry = this.getOutputFor(input.func_77946_l());
            if (entry == null) {
                return null;
            }
            this.lastRecipe = entry;
        }
        // The fit is tested on func_77946_l() results of the output slots in a scratch array, so
        // the real slots stay as they are until operate.
        int[] slots = this.getOutputSlots();
        ItemStack[] simulated = new ItemStack[slots.length];
        for (int i = 0; i < slots.length; i++) {
            simulated[i] = this.inventory.get(slots[i]).func_77946_l();
        }
        // Each output, in order, takes the first scratch slot that is empty or holds an equal
        // stack with room left, and that scratch slot is updated so later outputs see it filled.
        // One output that fits nowhere makes the recipe unusable. Example: with two outputs and
        // one empty output slot, the first output fills it, so the second needs another empty slot
        // or a matching stack with room.
        for (ItemStack output : entry.getOutput().getAllOutputs()) {
            boolean fits = false;
            for (int i = 0; i < slots.length && !fits; i++) {
                if (simulated[i].func_190926_b()) {
                    simulated[i] = output.func_77946_l();
                    fits = true;
                } else if (StackUtil.isStackEqual(simulated[i], output, false, true) && simulated[i].func_190916_E() + output.func_190916_E() <= simulated[i].func_77976_d()) {
                    simulated[i].func_190917_f(output.func_190916_E());
                    fits = true;
                }
            }
            if (!fits) {
                return null;
            }
        }
        return entry;
    }

    // the energy and time that a recipe's metadata asks for
    public void handleModifiers(IMachineRecipeList.RecipeEntry recipe) {
        // Without a recipe or metadata, the base values apply. Otherwise the RecipeEnergy and
        // RecipeTime entries are added to the base, and the sum is scaled by the matching
        // modifier, which is 1.0 when its key is absent.
        NBTTagCompound nbt = recipe == null ? null : recipe.getOutput().getMetadata();
        int energy = nbt == null ? this.energyConsume : applyModifier(this.energyConsume, nbt.func_74762_e("RecipeEnergy"), nbt.func_74764_b("RecipeEnergyModifier") ? nbt.func_74769_h("RecipeEnergyModifier") : 1.0D);
        int time = nbt == null ? this.operationLength : applyModifier(this.operationLength, nbt.func_74762_e("RecipeTime"), nbt.func_74764_b("RecipeTimeModifier") ? nbt.func_74769_h("RecipeTimeModifier") : 1.0D);
        // Only changed values are sent to the screen, so a steady recipe causes no extra sync.
        if (energy != this.recipeEnergy) {
            this.recipeEnergy = energy;
            this.getNetwork().updateTileGuiField(this, "recipeEnergy");
        }
        if (time != this.recipeOperation) {
            this.recipeOperation = time;
            this.getNetwork().updateTileGuiField(this, "recipeOperation");
        }
    }

    /**
     * Rounds (base + extra) * multiplier and caps the result at Integer.MAX_VALUE; base 2, extra 3
     * and multiplier 1.5 give 7.5, which rounds to 8.
     */
    public static int applyModifier(int base, int extra, double multiplier) {
        long ret = Math.round((base + extra) * multiplier);
        return ret > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) ret;
    }

    @Override
    public void func_73660_a() {
        this.handleRedstone();
        IMachineRecipeList.RecipeEntry recipe = this.getRecipe();
        // The recipe values must be set before the energy check below reads recipeEnergy.
        this.handleModifiers(recipe);
        boolean newActive = false;
        if (recipe != null) {
            // The charge slot is handled only while there is a recipe, with maxEnergy - 500 as the
            // argument, which is 4500 at the constructor's storage.
            this.handleChargeSlot(this.maxEnergy - 500);
        }
        if (recipe != null && this.energy >= this.recipeEnergy) {
            newActive = true;
            this.useEnergy(this.recipeEnergy);
            if (this.speed < maxSpeed) {
                this.speed++;
            }
            // Integer division: progress stays put until speed reaches 30, which takes 30 working
            // ticks from a standstill, and at full speed it grows by 333 per tick.
            this.progress += this.speed / 30;
            if (this.progress >= this.recipeOperation) {
                this.progress = 0;
                this.operate(1, recipe);
            }
        } else {
            // Progress is kept only when a recipe is present but energy ran short, so the
            // operation can resume where it stopped.
            if (recipe == null) {
                this.progress = 0;
            }
            // redstone keeps the machine at speed
            if (this.isRedstonePowered() && this.energy > 0) {
                this.useEnergy(1);
            } else if (this.speed > 0) {
                // Speed otherwise falls by 4 per tick and never below 0; from maxSpeed it takes
                // 2500 idle ticks to reach 0.
                this.speed = Math.max(0, this.speed - 4);
            }
        }
        // Sounds change only when the active state flips, while speed and progress are pushed to
        // the screen on every tick.
        if (newActive != this.getActive()) {
            this.setActive(newActive);
            this.updateSound();
        }
        this.getNetwork().updateTileGuiField(this, "speed");
        this.getNetwork().updateTileGuiField(this, "progress");
        this.updateComparators();
    }

    // the process sound runs while the machine works; starting, stopping and stopping mid-operation each play a sound once
    public void updateSound() {
        IC2.audioManager.removeSources(this);
        float volume = IC2.audioManager.getDefaultVolume();
        if (this.getActive()) {
            IC2.audioManager.playOnce(this, PositionSpec.Center, this.getStartingSoundFile(), true, volume);
            AudioSource source = IC2.audioManager.createSource(this, PositionSpec.Center, this.getProcessSoundFile(), true, false, volume);
            // createSource can return null, as the AudioManager shown always does, so the source
            // is played only when one exists.
            if (source != null) {
                source.play();
            }
        } else {
            IC2.audioManager.playOnce(this, PositionSpec.Center, this.getStoppingSoundFile(), true, volume);
            // Progress was already reset when the recipe disappeared, so the interrupt sound plays
            // only when the machine stops for lack of energy with a recipe still present and
            // progress above 0.
            if (this.progress > 0) {
                IC2.audioManager.playOnce(this, PositionSpec.Center, this.getInterruptSoundFile(), true, volume);
            }
        }
    }

    @Override
    public void onUnloaded() {
        IC2.audioManager.removeSources(this);
        super.onUnloaded();
    }

    /**
     * Takes the input from the slot, then places each produced stack into the first output slot
     * that is empty or holds an equal stack with room, stopping at that slot.
     */
    public void operate(int slot, IMachineRecipeList.RecipeEntry recipe) {
        if (recipe == null) {
            return;
        }
        List<ItemStack> outputs = new ArrayList<>();
        this.operateOnce(slot, recipe.getInput(), recipe.getOutput(), outputs);
        for (ItemStack stack : outputs) {
            for (int os : this.getOutputSlots()) {
                ItemStack existing = this.inventory.get(os);
                if (existing.func_190926_b()) {
                    this.inventory.set(os, stack);
                    break;
                }
                if (StackUtil.isStackEqual(existing, stack, false, true) && existing.func_190916_E() + stack.func_190916_E() <= existing.func_77976_d()) {
                    existing.func_190917_f(stack.func_190916_E());
                    break;
                }
            }
        }
    }

    public void operateOnce(int slotID, IRecipeInput processResult, MachineOutput output, List<ItemStack> outputList) {
        // Shrinks the input by the recipe amount and rolls the outputs with the world's random
        // generator, adding func_77946_l() results to outputList for operate to place.
        this.inventory.get(slotID).func_190918_g(processResult.getAmount());
        for (ItemStack stack : output.getRecipeOutput(this.field_145850_b.field_73012_v)) {
            outputList.add(stack.func_77946_l());
        }
    }

    @Override
    public float getSpeed() {
        return this.speed;
    }

    @Override
    public float getMaxSpeed() {
        return maxSpeed;
    }

    @Override
    public float getProgress() {
        return this.progress;
    }

    @Override
    public float getMaxProgress() {
        return this.recipeOperation;
    }

    @Override
    public IHasInventory getInputInventory() {
        // Slot 1 only, guarded by a MachineFilter as in addSlots.
        return new RangedInventoryWrapper(this, 1).setFilters(new MachineFilter(this));
    }

    @Override
    public IHasInventory getOutputInventory() {
        return new RangedInventoryWrapper(this, this.getOutputSlots());
    }

    /**
     * Redstone sensitivity is fixed: the setter stores nothing and isRedstoneSensitive returns
     * true.
     */
    @Override
    public void setRedstoneSensitive(boolean active) {
    }

    @Override
    public boolean isRedstoneSensitive() {
        return true;
    }

    @Override
    public boolean isProcessing() {
        return this.getActive();
    }

    @Override
    public Set<IMachineUpgradeItem.UpgradeType> getSupportedTypes() {
        // This machine accepts no upgrade types.
        return EnumSet.noneOf(IMachineUpgradeItem.UpgradeType.class);
    }

    @Override
    public ContainerIC2 getGuiContainer(EntityPlayer player) {
        return new ContainerAdvMachine(player.field_71071_by, this);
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
        // Speed is restored, so the machine resumes at its saved speed instead of building up
        // again; recipeEnergy and recipeOperation are recomputed on the next tick.
        this.speed = nbt.func_74762_e("speed");
        this.progress = nbt.func_74762_e("progress");
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        nbt.func_74768_a("speed", this.speed);
        nbt.func_74768_a("progress", this.progress);
        return nbt;
    }
}
