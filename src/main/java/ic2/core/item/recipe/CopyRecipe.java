/*
 * Shapeless recipe that merges crafting upgrade stacks in the grid into one stack whose size is
 * their total. matches and getCraftingResult apply the same rule: every non-empty slot must hold a
 * crafting upgrade, and the total must be 2 to 64. The result copies the first upgrade stack
 * found, NBT included, and the remaining-items step then clears every grid slot, so all inputs are
 * used up.
 */
package ic2.core.item.recipe;

import ic2.api.classic.recipe.crafting.IAdvRecipe;
import ic2.api.classic.recipe.crafting.RecipeObject;
import ic2.api.recipe.IRecipeInput;
import ic2.core.item.recipe.entry.RecipeInputItemStack;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.util.misc.StackUtil;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

public class CopyRecipe extends AdvRecipeBase {
    public CopyRecipe() {
        this.recipeID = "CraftingCopyUpgrade";
        this.setRegistryName(new ResourceLocation("ic2", "CopyRecipe"));
        // These two display objects only describe the recipe; matching is done by func_77569_a,
        // not by these entries.
        objects.add(new RecipeObject(-1, Ic2Items.craftingUpgrade.func_77946_l()));
        objects.add(new RecipeObject(-1, Ic2Items.craftingUpgrade.func_77946_l()));
    }

    @Override
    public IRecipeInput getTrueInput(int index) {
        return new RecipeInputItemStack(Ic2Items.craftingUpgrade.func_77946_l());
    }

    @Override
    public boolean func_77569_a(InventoryCrafting inv, World worldIn) {
        int amount = 0;

        for (int i = 0; i < inv.func_70302_i_(); i++) {
            ItemStack stack = inv.func_70301_a(i);
            if (!stack.func_190926_b()) {
                if (StackUtil.isStackEqual(stack, Ic2Items.craftingUpgrade)) {
                    amount += stack.func_190916_E();
                    // Stops early once the sum passes 64, one full stack. Example: stacks of 40
                    // and 30 sum to 70 and do not match, while 40 and 20 match and give a stack of
                    // 60.
                    if (amount > 64) return false;
                } else {
                    return false;
                }
            }
        }

        // A lone upgrade with count 1 does not match, but a single slot holding two or more does,
        // because amount counts items rather than slots.
        return amount > 1;
    }

    @Override
    public ItemStack func_77572_b(InventoryCrafting inv) {
        ItemStack result = ItemStack.field_190927_a;
        int count = 0;

        for (int i = 0; i < inv.func_70302_i_(); i++) {
            ItemStack stack = inv.func_70301_a(i);
            if (!stack.func_190926_b()) {
                if (StackUtil.isStackEqual(stack, Ic2Items.craftingUpgrade)) {
                    count += stack.func_190916_E();
                    if (result.func_190926_b()) {
                        // Only the first upgrade found is copied, so its NBT carries over and the
                        // later stacks add only their counts.
                        result = stack.func_77946_l();
                    }
                } else {
                    return ItemStack.field_190927_a;
                }
            }
        }

        if (count > 64 || result.func_190926_b()) return ItemStack.field_190927_a;

        return StackUtil.copyWithSize(result, count);
    }

    public boolean func_194133_a(int width, int height) {
        // Any grid with at least two slots can fit the recipe.
        return width * height >= 2;
    }

    @Override
    public ItemStack func_77571_b() {
        // Display output only; the real size comes from func_77572_b.
        return StackUtil.copyWithSize(Ic2Items.craftingUpgrade, 2);
    }

    @Override
    public NonNullList<ItemStack> func_179532_b(InventoryCrafting inv) {
        // All inputs are consumed; the combined stack is the result
        for (int i = 0; i < inv.func_70302_i_(); i++) {
            // Slots are emptied rather than shrunk by one, so a stack of several upgrades is used
            // up in full.
            inv.func_70304_b(i);
        }
        return NonNullList.func_191197_a(inv.func_70302_i_(), ItemStack.field_190927_a);
    }

    @Override
    public NonNullList<Ingredient> buildList() {
        return NonNullList.func_191196_a();
    }

    @Override
    public IAdvRecipe.RecipeType getRecipeType() {
        return IAdvRecipe.RecipeType.Shapeless;
    }

    @Override
    public int getRecipeHeight() {
        // Height and length are -1 to go with the shapeless type, and fitting is decided by
        // func_194133_a instead.
        return -1;
    }

    @Override
    public int getRecipeLength() {
        return -1;
    }
}
