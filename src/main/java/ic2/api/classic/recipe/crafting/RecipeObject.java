/*
 * A recipe slot with a fixed set of stacks. The constructor raises the amount to at least 1 and
 * keeps one adjusted stack for each stack given. getItems returns the stored list itself.
 */
package ic2.api.classic.recipe.crafting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.item.ItemStack;

public class RecipeObject implements IRecipeObject {
    int slot;
    int amount;
    List<ItemStack> items = new ArrayList<>();

    public RecipeObject(int slot, ItemStack... items) {
        this(slot, Arrays.asList(items), 1);
    }

    public RecipeObject(int slot, List<ItemStack> items, int amount) {
        this.slot = slot;
        // An amount of 0 or -2 becomes 1. The same raised count is set on each stored stack.
        this.amount = Math.max(1, amount);
        for (ItemStack stack : items) {
            ItemStack copy = stack.func_77946_l();
            copy.func_190920_e(Math.max(1, amount));
            this.items.add(copy);
        }
    }

    @Override
    public int getSlot() {
        return this.slot;
    }

    @Override
    public List<ItemStack> getItems() {
        return this.items;
    }

    @Override
    public int getStackSize() {
        return this.amount;
    }
}
