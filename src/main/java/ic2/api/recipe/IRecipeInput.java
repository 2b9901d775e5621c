/*
 * One recipe ingredient: it tests a stack, needs an amount, and lists the stacks it stands for.
 */
package ic2.api.recipe;

import java.util.List;

import net.minecraft.item.ItemStack;

public interface IRecipeInput {
    boolean matches(ItemStack subject);

    int getAmount();

    List<ItemStack> getInputs();
}
