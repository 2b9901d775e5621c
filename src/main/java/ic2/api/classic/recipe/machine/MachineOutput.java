/*
 * Holds a machine recipe's result: a list of item stacks and NBT metadata that may be null.
 * getRecipeOutput, copy and overrideOutput give new lists built by the static copyItems and
 * copyNBT helpers. getAllOutputs and toIC2Exp hand out the stored list itself. The efficiency and
 * JEI hooks do nothing here, and subclasses may override them.
 */
package ic2.api.classic.recipe.machine;

import ic2.api.recipe.RecipeOutput;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.function.BiConsumer;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.Vec3i;

public class MachineOutput {
    // where the info lines go in a recipe view
    public static final Vec3i belowOutput = new Vec3i(0, 40, 0);
    public static final Vec3i belowOutputLeft = new Vec3i(-20, 40, 0);
    public static final Vec3i aboveOutputLeft = new Vec3i(-20, 0, 0);

    protected NBTTagCompound metadata;
    protected List<ItemStack> items;

    public MachineOutput(NBTTagCompound metadata, ItemStack... items) {
        // Wraps the varargs in a new ArrayList because Arrays.asList alone is fixed-size, so the
        // list can grow later.
        this(metadata, new ArrayList<>(Arrays.asList(items)));
    }

    public MachineOutput(NBTTagCompound metadata, List<ItemStack> items) {
        this.metadata = metadata;
        // Keeps the given list itself, so later changes by the caller show in this output.
        this.items = items;
    }

    public NBTTagCompound getMetadata() {
        return this.metadata;
    }

    public List<ItemStack> getRecipeOutput(Random rand) {
        return copyItems(this.items);
    }

    public List<ItemStack> getAllOutputs() {
        return this.items;
    }

    public MachineOutput copy() {
        return new MachineOutput(copyNBT(this.metadata), copyItems(this.items));
    }

    public boolean canOverride() {
        return true;
    }

    /**
     * When canOverride is false the new items are ignored and a copy of this comes back; otherwise
     * the result is a plain MachineOutput with copied metadata and copied newItems, whatever this
     * object's class.
     */
    public MachineOutput overrideOutput(List<ItemStack> newItems) {
        if (!this.canOverride()) {
            return this.copy();
        }
        return new MachineOutput(copyNBT(this.metadata), copyItems(newItems));
    }

    public boolean canApplyEfficiency(EfficiencyType type, EfficiencyEffect effect) {
        return false;
    }

    public void applyEfficiency(EfficiencyType type, EfficiencyEffect effect, int level) {
    }

    public void onJEIInfo(BiConsumer<String, Vec3i> consumer) {
    }

    public RecipeOutput toIC2Exp() {
        return new RecipeOutput(this.metadata, this.items);
    }

    public static NBTTagCompound copyNBT(NBTTagCompound nbt) {
        return nbt == null ? null : nbt.copy();
    }

    public static List<ItemStack> copyItems(List<ItemStack> list) {
        List<ItemStack> copy = new ArrayList<>();
        for (ItemStack stack : list) {
            copy.add(stack.func_77946_l());
        }
        return copy;
    }

    public enum EfficiencyType {
        Technology
    }

    public enum EfficiencyEffect {
        SubProducts
    }
}
