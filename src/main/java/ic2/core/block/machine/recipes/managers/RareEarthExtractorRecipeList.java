/*
 * Maps item-and-meta keys to rare earth values in insertion order; a lookup tries the exact key,
 * then its wildcard form, and gives 0 when neither is registered.
 */
package ic2.core.block.machine.recipes.managers;

import ic2.api.classic.recipe.machine.IRareEarthExtractorRecipeList;
import ic2.core.util.helpers.ItemWithMeta;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.item.ItemStack;

public class RareEarthExtractorRecipeList implements IRareEarthExtractorRecipeList {
    Map<ItemWithMeta, EarthEntry> values = new LinkedHashMap<>();

    @Override
    public void registerValue(float value, ItemStack... stacks) {
        for (ItemStack stack : stacks) {
            // Registering the same item and meta again replaces the earlier value.
            this.values.put(new ItemWithMeta(stack), new EarthEntry(stack, value));
        }
    }

    @Override
    public float getEarthValue(ItemStack stack) {
        if (stack.func_190926_b()) {
            return 0F;
        }
        ItemWithMeta key = new ItemWithMeta(stack);
        EarthEntry entry = this.values.get(key);
        if (entry == null) {
            entry = this.values.get(key.toWildcard());
        }
        return entry == null ? 0F : entry.getEarthValue();
    }

    @Override
    public List<EarthEntry> getRecipeList() {
        // A fresh list on each call, so changing it leaves the registry as it was.
        return new ArrayList<>(this.values.values());
    }
}
