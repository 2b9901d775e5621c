/*
 * Holds electrolyzer recipes in one ordered list, each with an input, an output, an energy value
 * and two flags set by the three add methods. getOutput finds the first recipe whose input or
 * output equals the stack.
 */
package ic2.core.block.machine.recipes.managers;

import ic2.api.classic.recipe.machine.IElectrolyzerRecipeList;
import ic2.core.util.misc.StackUtil;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;

public class ElectrolyzerRecipeList implements IElectrolyzerRecipeList {
    List<RecipeEntry> recipes = new ArrayList<>();

    @Override
    public void addBothRecipe(ItemStack input, ItemStack output, int energy, String id) {
        this.addRecipe(new RecipeEntry(input, output, energy, true, true), id);
    }

    @Override
    public void addChargeRecipe(ItemStack input, ItemStack output, int energy, String id) {
        this.addRecipe(new RecipeEntry(input, output, energy, true, false), id);
    }

    @Override
    public void addDischargeRecipe(ItemStack input, ItemStack output, int energy, String id) {
        this.addRecipe(new RecipeEntry(input, output, energy, false, true), id);
    }

    void addRecipe(RecipeEntry entry, String id) {
        // Only ids that RecipeManager.register accepts under "electrolyzer" reach the list; the
        // rest are dropped.
        if (RecipeManager.register("electrolyzer", id)) {
            this.recipes.add(entry);
        }
    }

    @Override
    public RecipeEntry getOutput(ItemStack stack, boolean input) {
        if (stack.func_190926_b()) {
            return null;
        }
        for (RecipeEntry entry : this.recipes) {
            // The input flag picks the side compared: true matches recipe inputs, false matches
            // outputs.
            if (StackUtil.isStackEqual(input ? entry.getInput() : entry.getOutput(), stack)) {
                return entry;
            }
        }
        return null;
    }

    @Override
    public List<RecipeEntry> getRecipeList() {
        // The list itself, so changes made through it show in later lookups.
        return this.recipes;
    }
}
