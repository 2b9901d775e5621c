/*
 * Shows a food turning into filled tin cans. The empty and filled cans both carry the entry's
 * count, and the filled cans' damage comes from the canning machine's effect for that food.
 */
package ic2.jeiIntigration.core.machine.canner;

import ic2.api.classic.recipe.ClassicRecipes;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.util.misc.StackUtil;

import java.util.Collections;

import mezz.jei.api.ingredients.IIngredients;

import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemStack;

// a food canned into as many tin cans as the canner takes for it
public class FoodCanRecipeWrapper extends CannerWrapper {

    FoodEntry entry;

    public FoodCanRecipeWrapper(FoodEntry entry) {
        this.entry = entry;
    }

    @Override
    public void getIngredients(IIngredients ingredients) {
        // This effect value becomes the filled can's damage in the output.
        int meta = ClassicRecipes.canningMachine.getEffectForItem(entry.food);
        set(ingredients, Collections.singletonList(entry.food), StackUtil.copyWithSize(Ic2Items.tinCan, entry.amount), StackUtil.copyWithDamageAndSize(Ic2Items.filledTinCan, meta, entry.amount));
    }

    public static class FoodEntry {
        int amount;
        ItemStack food;

        // half the food's points, rounded up, as the canner counts them
        public FoodEntry(ItemFood item, ItemStack food) {
            // For example, 5 points gives ceil(2.5) = 3 cans, and 4 points gives 2.
            this((int) Math.ceil(item.func_150905_g(food) / 2.0D), food);
        }

        public FoodEntry(int amount, ItemStack food) {
            this.amount = amount;
            this.food = food;
        }

        public int getCanAmount() {
            return amount;
        }
    }
}
