/*
 * Builds the item at the entry's meta with full custom damage as the second input, and puts a copy
 * with the damage shifted by the entry's amount as the output.
 */
package ic2.jeiIntigration.core.machine.canner;

import ic2.api.item.ICustomDamageItem;
import ic2.api.recipe.IRecipeInput;
import ic2.jeiIntigration.core.machine.basic.MachineRecipeWrapper;

import mezz.jei.api.ingredients.IIngredients;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Tuple;

// a reactor part the canner mends with the input (the change is to its custom damage)
public class CannerRepairWrapper extends CannerWrapper {

    RepairEntry entry;

    public CannerRepairWrapper(RepairEntry entry) {
        this.entry = entry;
    }

    @Override
    public void getIngredients(IIngredients ingredients) {
        ItemStack item = new ItemStack((Item) entry.item, 1, entry.meta);
        entry.item.setCustomDamage(item, entry.item.getMaxCustomDamage(item));
        ItemStack output = item.func_77946_l();
        // Output damage is the maximum plus the amount, floored at 0: with a maximum of 10000, an
        // amount of -2500 gives 7500 and -20000 gives 0.
        entry.item.setCustomDamage(output, Math.max(0, entry.item.getMaxCustomDamage(output) + entry.amount));
        set(ingredients, MachineRecipeWrapper.inputs(entry.input), item, output);
    }

    public static class RepairEntry {
        ICustomDamageItem item;
        int meta;
        IRecipeInput input;
        int amount;

        /**
         * The meta comes from the outer tuple, and the input and amount come from the nested one.
         */
        public RepairEntry(ICustomDamageItem item, Tuple<Integer, Tuple<IRecipeInput, Integer>> entry) {
            this.item = item;
            this.meta = entry.func_76341_a();
            this.input = entry.func_76340_b().func_76341_a();
            this.amount = entry.func_76340_b().func_76340_b();
        }
    }
}
