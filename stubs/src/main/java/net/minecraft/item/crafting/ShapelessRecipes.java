// Stands in for Minecraft's ShapelessRecipes: a crafting recipe whose ingredients may lie anywhere in the grid.
package net.minecraft.item.crafting;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class ShapelessRecipes extends IForgeRegistryEntry.Impl<IRecipe> implements IRecipe {

    private final ItemStack output;
    private final NonNullList<Ingredient> ingredients;

    /**
     * The group is dropped, unlike the game.
     */
    public ShapelessRecipes(String group, ItemStack output, NonNullList<Ingredient> ingredients) {
        this.output = output;
        this.ingredients = ingredients;
    }

    // each ingredient takes one item of the grid, and no item is left over
    @Override
    public boolean func_77569_a(InventoryCrafting inv, World world) {
        NonNullList<Ingredient> left = NonNullList.func_191196_a();
        left.addAll(this.ingredients);
        for (int i = 0; i < inv.func_70302_i_(); i++) {
            ItemStack stack = inv.func_70301_a(i);
            if (stack.func_190926_b()) {
                continue;
            }
            Ingredient found = null;
            // Each item takes the first ingredient that accepts it, so overlapping ingredients can
            // fail a grid that the game, which searches for any full assignment, would match.
            for (Ingredient ingredient : left) {
                if (ingredient.apply(stack)) {
                    found = ingredient;
                    break;
                }
            }
            if (found == null) {
                return false;
            }
            left.remove(found);
        }
        return left.isEmpty();
    }

    @Override
    public ItemStack func_77572_b(InventoryCrafting inv) {
        return this.output.func_77946_l();
    }

    @Override
    public boolean func_194133_a(int width, int height) {
        return width * height >= this.ingredients.size();
    }

    @Override
    public ItemStack func_77571_b() {
        return this.output;
    }

    @Override
    public NonNullList<Ingredient> func_192400_c() {
        return this.ingredients;
    }
}
