/*
 * Matches recipe ingredients against an ore dictionary name. getOres builds fresh copies of every
 * stack registered under that name, optionally forcing one meta, and both matching and the listed
 * inputs work from that list. Nothing is cached, so ores registered later are seen on the next
 * call.
 */
package ic2.core.item.recipe.entry;

import ic2.api.classic.recipe.ICustomRecipeInput;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraftforge.oredict.OreDictionary;

public class RecipeInputOreDict implements ICustomRecipeInput {
    public final String input;
    public final int amount;
    /**
     * Null keeps each registered stack's own meta; a value replaces it on every copy that getOres
     * makes.
     */
    public final Integer meta;

    public RecipeInputOreDict(String input) {
        this(input, 1);
    }

    public RecipeInputOreDict(String input, int amount) {
        this(input, amount, null);
    }

    public RecipeInputOreDict(String input, int amount, Integer meta) {
        this.input = input;
        this.amount = amount;
        this.meta = meta;
    }

    @Override
    public boolean matches(ItemStack subject) {
        for (ItemStack stack : this.getOres()) {
            // The false argument asks the ore dictionary for its non-strict comparison, so a
            // wildcard meta in a registered stack accepts any subject meta.
            if (OreDictionary.itemMatches(stack, subject, false)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getAmount() {
        return this.amount;
    }

    @Override
    public List<ItemStack> getInputs() {
        List<ItemStack> list = new ArrayList<>();
        for (ItemStack stack : this.getOres()) {
            // This is a second copy, so resizing it never touches the list from getOres; an amount
            // of 3 gives a list of stacks that each hold 3.
            ItemStack copy = stack.func_77946_l();
            copy.func_190920_e(this.amount);
            list.add(copy);
        }
        return list;
    }

    // the registered ores, the meta override put in place of their own
    List<ItemStack> getOres() {
        List<ItemStack> list = new ArrayList<>();
        for (ItemStack stack : OreDictionary.getOres(this.input)) {
            ItemStack copy = stack.func_77946_l();
            if (this.meta != null) {
                copy.func_77964_b(this.meta);
            }
            list.add(copy);
        }
        return list;
    }

    @Override
    public boolean isSpecial() {
        return false;
    }

    @Override
    public boolean isOreDict() {
        return true;
    }

    @Override
    public String getOreDictEntry() {
        return this.input;
    }

    @Override
    public String toString() {
        return "RInputOreDict<" + this.amount + "x" + this.input + ">";
    }
}
