/*
 * A recipe slot that names an ore dictionary entry instead of stacks. The amount is stored raw and
 * raised to at least 1 only when read.
 */
package ic2.api.classic.recipe.crafting;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraftforge.oredict.OreDictionary;

public class RecipeOreObject implements IRecipeObject {
    String ore;
    int slot;
    int amount;

    public RecipeOreObject(String ore, int slot, int amount) {
        this.ore = ore;
        this.slot = slot;
        this.amount = amount;
    }

    @Override
    public int getSlot() {
        return this.slot;
    }

    @Override
    public int getStackSize() {
        // An amount of 0 gives 1 here and a count of 1 on each listed stack.
        return Math.max(1, this.amount);
    }

    // read when asked: ores registered later show too
    @Override
    public List<ItemStack> getItems() {
        List<ItemStack> list = new ArrayList<>();
        for (ItemStack stack : OreDictionary.getOres(this.ore)) {
            ItemStack copy = stack.func_77946_l();
            copy.func_190920_e(Math.max(1, this.amount));
            list.add(copy);
        }
        return list;
    }
}
