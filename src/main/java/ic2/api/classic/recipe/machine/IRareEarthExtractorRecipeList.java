/*
 * Rare earth values: registerValue gives the same float to every stack passed, getEarthValue looks
 * one up for a stack, and getRecipeList lists EarthEntry pairs of an item and its value.
 */
package ic2.api.classic.recipe.machine;

import java.util.List;

import net.minecraft.item.ItemStack;

public interface IRareEarthExtractorRecipeList {
    void registerValue(float value, ItemStack... stacks);

    float getEarthValue(ItemStack stack);

    List<EarthEntry> getRecipeList();

    class EarthEntry {
        ItemStack item;
        float value;

        public EarthEntry(ItemStack item, float value) {
            this.item = item;
            this.value = value;
        }

        public ItemStack getItem() {
            return this.item;
        }

        public float getEarthValue() {
            return this.value;
        }
    }
}
