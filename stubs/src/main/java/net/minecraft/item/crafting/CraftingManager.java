// Stands in for Minecraft's CraftingManager: finds the registered recipe that matches a grid.
package net.minecraft.item.crafting;

import net.minecraft.init.Blocks;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class CraftingManager {

    // the vanilla recipes a new game starts with: each kind of log makes four planks of its wood
    public static void init() {
        // Only six plank recipes exist here; Minecraft loads every vanilla recipe from JSON files.
        for (int meta = 0; meta < 6; meta++) {
            ItemStack log = new ItemStack(meta < 4 ? Blocks.field_150364_r : Blocks.field_150363_s, 1, meta % 4);
            NonNullList<Ingredient> ingredients = NonNullList.func_191196_a();
            ingredients.add(Ingredient.func_193369_a(log));
            IRecipe recipe = new ShapelessRecipes("planks", new ItemStack(Blocks.PLANKS, 4, meta), ingredients);
            ForgeRegistries.RECIPES.register(recipe.setRegistryName(new ResourceLocation("minecraft", "planks_" + meta)));
        }
    }

    public static IRecipe findMatchingRecipe(InventoryCrafting inv, World world) {
        for (IRecipe recipe : ForgeRegistries.RECIPES.getValuesCollection()) {
            if (recipe.func_77569_a(inv, world)) {
                return recipe;
            }
        }
        return null;
    }

    public static ItemStack func_82787_a(InventoryCrafting inv, World world) {
        IRecipe recipe = findMatchingRecipe(inv, world);
        return recipe == null ? ItemStack.field_190927_a : recipe.func_77572_b(inv);
    }

    public static NonNullList<ItemStack> func_180303_b(InventoryCrafting inv, World world) {
        IRecipe recipe = findMatchingRecipe(inv, world);
        return recipe == null ? defaultRemainingItems(inv) : recipe.func_179532_b(inv);
    }

    // what stays in the grid: each item's container (a bucket for a filled bucket)
    static NonNullList<ItemStack> defaultRemainingItems(InventoryCrafting inv) {
        NonNullList<ItemStack> list = NonNullList.func_191197_a(inv.func_70302_i_(), ItemStack.field_190927_a);
        for (int i = 0; i < list.size(); i++) {
            ItemStack stack = inv.func_70301_a(i);
            list.set(i, stack.func_77973_b().getContainerItem(stack));
        }
        return list;
    }
}
