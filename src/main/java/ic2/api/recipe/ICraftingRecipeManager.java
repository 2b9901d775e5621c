/*
 * Adds shaped and shapeless crafting recipes from an output and loose inputs. AttributeContainer
 * carries a single hidden flag that is fixed at construction.
 */
package ic2.api.recipe;

import net.minecraft.item.ItemStack;

public interface ICraftingRecipeManager {
    void addRecipe(ItemStack output, Object... input);

    void addShapelessRecipe(ItemStack output, Object... input);

    class AttributeContainer {
        public final boolean hidden;

        public AttributeContainer(boolean hidden) {
            this.hidden = hidden;
        }
    }
}
