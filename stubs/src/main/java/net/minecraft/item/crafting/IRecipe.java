// Stands in for Minecraft's IRecipe: a crafting-grid recipe.
package net.minecraft.item.crafting;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistryEntry;

public interface IRecipe extends IForgeRegistryEntry<IRecipe> {

    boolean func_77569_a(InventoryCrafting inv, World world);

    ItemStack func_77572_b(InventoryCrafting inv);

    boolean func_194133_a(int width, int height);

    ItemStack func_77571_b();

    default NonNullList<ItemStack> func_179532_b(InventoryCrafting inv) {
        return CraftingManager.defaultRemainingItems(inv);
    }

    default NonNullList<Ingredient> func_192400_c() {
        return NonNullList.func_191196_a();
    }

    default boolean func_192399_d() {
        return false;
    }

    default String func_193358_e() {
        return "";
    }
}
