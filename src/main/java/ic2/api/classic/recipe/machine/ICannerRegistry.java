package ic2.api.classic.recipe.machine;

import ic2.api.item.ICustomDamageItem;
import ic2.api.recipe.IRecipeInput;

import java.util.List;
import java.util.Map;

import net.minecraft.item.ItemStack;
import net.minecraft.util.Tuple;

public interface ICannerRegistry {
    void registerFuelValue(ItemStack stack, int value);

    void registerFuelMultiplier(ItemStack stack, float multiplier);

    void registerItemsForEffect(int effectID, ItemStack... items);

    boolean hasCanningContainer(ItemStack stack);

    Map<ICustomDamageItem, List<Tuple<Integer, Tuple<IRecipeInput, Integer>>>> getRepairMap();
}
