/*
 * A furnace-type advanced machine with a discharge slot 0, inputs 1 and 2 and outputs 3 and 4,
 * driven by the classic furnace recipe list. getRecipe tries slot 1 first and then slot 2, and
 * operate calls the parent's operate for two slot choices. handleModifiers sets recipeEnergy and
 * recipeOperation to the larger per-recipe value of the two inputs, read from the output metadata,
 * and sends a value to the GUI only when it changes. isValidInput admits an item only if it smelts
 * and either input slot is empty or already holds an equal stack.
 */
package ic2.core.block.machine.med;

import ic2.api.classic.recipe.ClassicRecipes;
import ic2.api.classic.recipe.INullableRecipeInput;
import ic2.api.classic.recipe.machine.IMachineRecipeList;
import ic2.api.classic.tile.MachineType;
import ic2.api.recipe.IRecipeInput;
import ic2.core.RotationList;
import ic2.core.block.base.tile.TileEntityAdvancedMachine;
import ic2.core.inventory.base.IHasInventory;
import ic2.core.inventory.filters.CommonFilters;
import ic2.core.inventory.filters.MachineFilter;
import ic2.core.inventory.gui.custom.MachineGui;
import ic2.core.inventory.management.AccessRule;
import ic2.core.inventory.management.InventoryHandler;
import ic2.core.inventory.management.SlotType;
import ic2.core.inventory.slots.SlotCustom;
import ic2.core.inventory.slots.SlotDischarge;
import ic2.core.inventory.slots.SlotOutput;
import ic2.core.inventory.transport.wrapper.RangedInventoryWrapper;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;
import ic2.core.platform.lang.storage.Ic2GuiLang;
import ic2.core.platform.registry.Ic2Resources;
import ic2.core.platform.registry.Ic2Sounds;
import ic2.core.util.misc.StackUtil;
import ic2.core.util.obj.IFurnace;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;

public class TileEntityInductionFurnace extends TileEntityAdvancedMachine implements IFurnace  {

    public TileEntityInductionFurnace() {
        super(5, 15, 4000);
    }

    @Override
    protected void addSlots(InventoryHandler handler) {
        handler.registerDefaultSideAccess(AccessRule.Both, RotationList.ALL);
        handler.registerDefaultSlotAccess(AccessRule.Both, 0);
        handler.registerDefaultSlotAccess(AccessRule.Import, 1, 2);
        handler.registerDefaultSlotAccess(AccessRule.Export, this.getOutputSlots());
        handler.registerDefaultSlotsForSide(RotationList.DOWN, 0);
        handler.registerDefaultSlotsForSide(RotationList.DOWN.getOppositeList(), 1, 2);
        handler.registerDefaultSlotsForSide(RotationList.UP.getOppositeList(), this.getOutputSlots());
        // Slot 0 accepts only EU-dischargeable items and lets out only items that do not pass that
        // filter.
        handler.registerInputFilter(CommonFilters.DischargeEU, 0);
        handler.registerOutputFilter(CommonFilters.NotDischargeEU, 0);
        // Both input slots accept only items that MachineFilter passes for this machine.
        handler.registerInputFilter(new MachineFilter(this), 1, 2);
        handler.registerSlotType(SlotType.Discharge, 0);
        handler.registerSlotType(SlotType.Input, 1, 2);
        handler.registerSlotType(SlotType.Output, this.getOutputSlots());

    }

    @Override
    public IMachineRecipeList.RecipeEntry getOutputFor(ItemStack input) {
        return ClassicRecipes.furnace.getRecipeInAndOutput(input, false);
    }

    @Override
    public Class<? extends GuiScreen> getGuiClass(EntityPlayer entityPlayer) {
        return MachineGui.FurnaceGui.class;
    }

    @Override
    public MachineType getType() {
        return MachineType.furnace;
    }

    @Override
    public ResourceLocation getTexture() {
        return Ic2Resources.inductionFurnace;
    }

    @Override
    public LocaleComp getSpeedName() {
        return Ic2GuiLang.machineHeat;
    }

    @Override
    public LocaleComp getBlockName() {
        return Ic2BlockLang.inductionFurnace;
    }
    @Override
    public int[] getOutputSlots() {
        return new int[]{3, 4};
    }

    @Override
    public IHasInventory getInputInventory() {
        return new RangedInventoryWrapper(this, 1, 2).setFilters(new MachineFilter(this));
    }

    @Override
    public IMachineRecipeList.RecipeEntry getRecipe() {
        // Slot 1 wins. Slot 2 is consulted only when slot 1 yields no usable recipe.
        IMachineRecipeList.RecipeEntry entry = this.getRecipe(1);
        if (entry == null) {
            entry = this.getRecipe(2);
        }
        return entry;
    }

    @Override
    public void handleModifiers(IMachineRecipeList.RecipeEntry recipe) {
        // getRawRecipe returns null when a slot has no recipe or no room for its output, so such a
        // slot falls back to the defaults.
        IMachineRecipeList.RecipeEntry first = this.getRawRecipe(1);
        IMachineRecipeList.RecipeEntry second = this.getRawRecipe(2);
        // Neither slot has a recipe with metadata, so the base energyConsume and operationLength
        // apply.
        if (this.isNull(first) && this.isNull(second)) {
            if (this.recipeEnergy != this.energyConsume) {
                this.recipeEnergy = this.energyConsume;
                this.getNetwork().updateTileGuiField(this, "recipeEnergy");
            }
            if (this.recipeOperation != this.operationLength) {
                this.recipeOperation = this.operationLength;
                this.getNetwork().updateTileGuiField(this, "recipeOperation");
            }
            return;
        }
        // The larger of the two costs is used. Example: if slot 1's recipe works out to 20 and
        // slot 2 has none, the result is max(20, energyConsume).
        int energyModif = Math.max(this.getEnergyCost(first), this.getEnergyCost(second));
        if (energyModif != this.recipeEnergy) {
            this.recipeEnergy = energyModif;
            this.getNetwork().updateTileGuiField(this, "recipeEnergy");
        }
        int progModif = Math.max(this.getExtraTime(first), this.getExtraTime(second));
        if (progModif != this.recipeOperation) {
            this.recipeOperation = progModif;
            this.getNetwork().updateTileGuiField(this, "recipeOperation");
        }
    }

    /**
     * Reads the integer RecipeEnergy (0 when absent) and the double RecipeEnergyModifier (1.0 when
     * absent) from the output metadata, and combines them with energyConsume through
     * applyModifier.
     */
    public int getEnergyCost(IMachineRecipeList.RecipeEntry recipe) {
        if (this.isNull(recipe)) {
            return this.energyConsume;
        }
        NBTTagCompound cmp = recipe.getOutput().getMetadata();
        double modifier;
        modifier = cmp.func_74764_b("RecipeEnergyModifier") ? cmp.func_74769_h("RecipeEnergyModifier") : 1.0;
        return this.applyModifier(this.energyConsume, cmp.func_74762_e("RecipeEnergy"), modifier);
    }

    /**
     * Works like getEnergyCost, but uses the RecipeTime and RecipeTimeModifier keys on top of
     * operationLength.
     */
    public int getExtraTime(IMachineRecipeList.RecipeEntry recipe) {
        if (this.isNull(recipe)) {
            return this.operationLength;
        }
        NBTTagCompound cmp = recipe.getOutput().getMetadata();
        double modifier;
        modifier = cmp.func_74764_b("RecipeTimeModifier") ?  cmp.func_74769_h("RecipeTimeModifier") : 1.0;
        return this.applyModifier(this.operationLength, cmp.func_74762_e("RecipeTime"), modifier);
    }

    /**
     * A missing recipe and an output without metadata are treated alike: both mean "use the
     * machine defaults".
     */
    private boolean isNull(IMachineRecipeList.RecipeEntry recipe) {
        return recipe == null || recipe.getOutput().getMetadata() == null;
    }

    @Override
    public void operate(int aoperationsPerTick, IMachineRecipeList.RecipeEntry recipe) {
        // Traced cases: with both inputs filled the slots are 1 and 2. With only slot 1 filled
        // they are 1 and 1. With only slot 2 filled they are 2 and 2.
        int usedSlot = !this.inventory.get(1).func_190926_b() ? 1 : 2;
        int lastSlot = !this.inventory.get(2).func_190926_b() ? 2 : 1;
        super.operate(usedSlot, this.getRecipe(usedSlot));
        super.operate(lastSlot, this.getRecipe(lastSlot));
    }

    /**
     * Gives the recipe for one input slot only if its output can be stored. lastRecipe is reused
     * when its input matches; a nullable input may also match an empty slot. Otherwise the recipe
     * list is asked using a copy of the stack.
     */
    public IMachineRecipeList.RecipeEntry getRawRecipe(int slot) {
        // An empty slot yields nothing unless the machine can work without items.
        if (this.inventory.get(slot).func_190926_b() && !this.canWorkWithoutItems()) {
            return null;
        }
        IMachineRecipeList.RecipeEntry entry = null;
        if (this.lastRecipe == null || this.lastRecipe == null) {
        } else {
            IRecipeInput input = this.lastRecipe.getInput();
            if (input instanceof INullableRecipeInput) {
                if (input.matches(this.inventory.get(slot))) {
                    entry = this.lastRecipe;
                }
            } else if (!this.inventory.get(slot).func_190926_b() && input.matches(this.inventory.get(slot))) {
                entry = this.lastRecipe;
            }
        }
        if (entry == null) {
            IMachineRecipeList.RecipeEntry ientry = this.getOutputFor(this.inventory.get(slot).func_77946_l());
            if (ientry == null) {
                return null;
            }
            entry = ientry;
        }
        // With an empty output available the recipe is accepted at once. Otherwise some output
        // must stack onto an output slot within its max size. Example: 60 of 64 plus 1 gives 61 ≤
        // 64, which is accepted.
        if (this.hasEmptyOutput(slot)) {
            return entry;
        }
        for (ItemStack output : entry.getOutput().getAllOutputs()) {
            for (int os : this.getOutputSlots()) {
                if (StackUtil.isStackEqual(this.inventory.get(os), output, false, true) && this.inventory.get(os).func_190916_E() + output.func_190916_E() <= this.inventory.get(os).func_77976_d()) {
                    return entry;
                }
            }
        }
        return null;
    }

    @Override
    public Slot[] getInventorySlots(InventoryPlayer inventoryPlayer) {
        // The GUI slots are the discharge slot, the two filtered inputs and the two output slots,
        // which take the player so that results can be credited on pickup.
        Slot[] slots = new Slot[5];
        slots[0] = new SlotDischarge(this, this.tier, 0, 56, 53);
        slots[1] = new SlotCustom(this, 1, 47, 17, new MachineFilter(this));
        slots[2] = new SlotCustom(this, 2, 63, 17, new MachineFilter(this));
        slots[3] = new SlotOutput(inventoryPlayer.field_70458_d, this, 3, 113, 35);
        slots[4] = new SlotOutput(inventoryPlayer.field_70458_d, this, 4, 131, 35);
        return slots;
    }

    @Override
    public IMachineRecipeList getRecipeList() {
        return ClassicRecipes.furnace;
    }

    @Override
    public ResourceLocation getProcessSoundFile() {
        return Ic2Sounds.inductionFurnaceLoop;
    }

    @Override
    public ResourceLocation getStartingSoundFile() {
        return Ic2Sounds.inductionFurnaceStart;
    }

    @Override
    public ResourceLocation getStoppingSoundFile() {
        return Ic2Sounds.inductionFurnaceStop;
    }

    @Override
    public boolean isValidInput(ItemStack stack) {
        // Example: slot 1 holds ore, slot 2 is empty, and sand is offered. The sand passes because
        // slot 2 is empty. If both slots hold other items, it is refused.
        if (this.getOutputFor(stack) != null) {
            if (this.inventory.get(1).func_190926_b() || StackUtil.isStackEqual(this.inventory.get(1), stack, false, false)) {
                return true;
            }
            if (this.inventory.get(2).func_190926_b() || StackUtil.isStackEqual(this.inventory.get(2), stack, false, false)) {
                return true;
            }
        }
        return false;
    }
}
