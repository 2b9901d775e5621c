/*
 * Base for the canner's JEI wrappers; set writes one ingredient shape that the canner category's
 * slots expect.
 */
package ic2.jeiIntigration.core.machine.canner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mezz.jei.api.ingredients.IIngredients;
import mezz.jei.api.recipe.BlankRecipeWrapper;

import net.minecraft.item.ItemStack;

// what the canner's wrappers share: the input, the item it goes into, the result
abstract class CannerWrapper extends BlankRecipeWrapper {

    static void set(IIngredients ingredients, List<ItemStack> input, ItemStack container, ItemStack output) {
        List<List<ItemStack>> inputs = new ArrayList<>();
        // Input alternatives go first and the container second, so they land in slots 0 and 1, and
        // the single output fills slot 2.
        inputs.add(input);
        inputs.add(Collections.singletonList(container));
        ingredients.setInputLists(ItemStack.class, inputs);
        ingredients.setOutput(ItemStack.class, output);
    }
}
