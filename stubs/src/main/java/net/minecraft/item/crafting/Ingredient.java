// Stands in for Minecraft's Ingredient: the stacks one grid slot accepts.
package net.minecraft.item.crafting;

import net.minecraft.item.ItemStack;

public class Ingredient {

    private final ItemStack[] stacks;

    private Ingredient(ItemStack... stacks) {
        this.stacks = stacks;
    }

    public static Ingredient func_193369_a(ItemStack... stacks) {
        return new Ingredient(stacks);
    }

    public ItemStack[] func_193365_a() {
        return this.stacks;
    }

    // the stack is one of these (any meta where the meta is the wildcard)
    public boolean apply(ItemStack stack) {
        for (ItemStack accepted : this.stacks) {
            if (accepted.func_77973_b() == stack.func_77973_b() && (accepted.func_77960_j() == 32767 || accepted.func_77960_j() == stack.func_77960_j())) {
                return true;
            }
        }
        return false;
    }
}
