package ic2.api.classic.recipe.machine;

import net.minecraft.item.ItemStack;

public interface IRareEarthExtractorRecipeList {
    void registerValue(float value, ItemStack stack);

    float getEarthValue(ItemStack stack);
}
