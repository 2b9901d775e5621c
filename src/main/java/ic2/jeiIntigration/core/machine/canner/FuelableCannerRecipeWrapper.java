/*
 * The output is always a copy of the entry's item, given foam only when that item provides it. The
 * fuel, when not empty, is the single input alternative.
 */
package ic2.jeiIntigration.core.machine.canner;

import ic2.api.classic.item.IFoamProvider;

import java.util.Collections;

import mezz.jei.api.ingredients.IIngredients;

import net.minecraft.item.ItemStack;

// an item the canner fills: with fuel, or with the given amount of each foam pellet
public class FuelableCannerRecipeWrapper extends CannerWrapper {

    FuelableItem entry;

    public FuelableCannerRecipeWrapper(FuelableItem entry) {
        this.entry = entry;
    }

    @Override
    public void getIngredients(IIngredients ingredients) {
        ItemStack output = entry.item.func_77946_l();
        // An amount of 0 leaves the output an unchanged copy.
        if (entry.amount > 0 && output.func_77973_b() instanceof IFoamProvider) {
            ((IFoamProvider) output.func_77973_b()).fillFoam(output, entry.amount);
        }
        set(ingredients, entry.fuel.func_190926_b() ? Collections.emptyList() : Collections.singletonList(entry.fuel), entry.item, output);
    }

    public static class FuelableItem {
        ItemStack item;
        ItemStack fuel;
        int amount;

        public FuelableItem(ItemStack item) {
            // With no fuel and an amount of 0, slot 0 is shown empty and the output equals the
            // item.
            this(item, ItemStack.field_190927_a, 0);
        }

        public FuelableItem(ItemStack item, ItemStack fuel, int amount) {
            this.item = item;
            this.fuel = fuel;
            this.amount = amount;
        }
    }
}
