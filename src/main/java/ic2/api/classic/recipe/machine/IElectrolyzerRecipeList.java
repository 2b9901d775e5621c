/*
 * Electrolyzer recipes linking an input and an output stack, with an energy amount and an id. They
 * are added as charge, discharge or both. getOutput finds one entry and getRecipeList lists them
 * all.
 */
package ic2.api.classic.recipe.machine;

import java.util.List;

import net.minecraft.item.ItemStack;

public interface IElectrolyzerRecipeList {
    void addBothRecipe(ItemStack input, ItemStack output, int energy, String id);

    void addChargeRecipe(ItemStack input, ItemStack output, int energy, String id);

    void addDischargeRecipe(ItemStack input, ItemStack output, int energy, String id);

    // the recipe whose input (or, with input false, whose output) the stack is
    RecipeEntry getOutput(ItemStack stack, boolean input);

    List<RecipeEntry> getRecipeList();

    class RecipeEntry {
        ItemStack input;
        ItemStack output;
        int energy;
        boolean charge;
        /**
         * Read only through isDualRecipe, so a discharge-only entry answers false to both
         * isDualRecipe and isChargeRecipe.
         */
        boolean discharge;

        public RecipeEntry(ItemStack input, ItemStack output, int energy, boolean charge, boolean discharge) {
            this.input = input;
            this.output = output;
            this.energy = energy;
            this.charge = charge;
            this.discharge = discharge;
        }

        public ItemStack getInput() {
            return this.input;
        }

        public ItemStack getOutput() {
            return this.output;
        }

        public int getEnergy() {
            return this.energy;
        }

        /**
         * True only when both flags are set. isChargeRecipe is also true for a dual entry, so
         * check dual first when the two cases must differ.
         */
        public boolean isDualRecipe() {
            return this.charge && this.discharge;
        }

        public boolean isChargeRecipe() {
            return this.charge;
        }
    }
}
