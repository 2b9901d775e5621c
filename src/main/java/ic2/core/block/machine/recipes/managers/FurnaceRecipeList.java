/*
 * A machine recipe list named furnace whose lookups fall through to the vanilla smelting table
 * when asked, so any smeltable item has a recipe without being registered here.
 */
package ic2.core.block.machine.recipes.managers;

import ic2.api.classic.recipe.machine.MachineOutput;
import ic2.core.item.recipe.entry.RecipeInputItemStack;

import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.FurnaceRecipes;

public class FurnaceRecipeList extends BasicMachineRecipeList {

    public FurnaceRecipeList() {
        super("furnace");
    }

    // recipes added here first, then whatever the furnace smelts
    @Override
    public RecipeEntry getRecipeInAndOutput(ItemStack input, boolean ignore) {
        RecipeEntry entry = super.getRecipeInAndOutput(input, ignore);
        // Empty input returns the base list's answer, null or not, without asking the smelting
        // table.
        if (entry != null || input.func_190926_b()) {
            return entry;
        }
        ItemStack result = FurnaceRecipes.func_77602_a().func_151395_a(input);
        // The entry needs one input item and outputs a copy of the smelting result, so the table's
        // own stack is not handed out.
        return result.func_190926_b() ? null : new RecipeEntry(new RecipeInputItemStack(input, 1), new MachineOutput(null, result.func_77946_l()), "furnace");
    }
}
