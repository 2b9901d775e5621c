/*
 * Canning machine data. It holds fuel values and multipliers per stack, items grouped under effect
 * ids, container recipes that turn an input into an output, and repair recipes for damageable
 * items tied to a meta. The repair and canning lookups return a Tuple of the matched input with
 * its result, and take an ignoreAmount flag.
 */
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

    /**
     * A recipe is kept under its container stack, matching the keys of getCanningMap.
     */
    void registerCannerItem(ItemStack container, IRecipeInput input, ItemStack output);

    void addRepairRecipe(ICustomDamageItem item, int meta, IRecipeInput input, int change);

    boolean hasCanningContainer(ItemStack stack);

    int getEffectForItem(ItemStack stack);

    FuelInfo getFuelInfo(ItemStack stack);

    List<FuelInfo> getAllFuelTypes();

    Tuple<IRecipeInput, Integer> getRepairResult(ItemStack toRepair, ItemStack input, boolean ignoreAmount);

    Tuple<IRecipeInput, ItemStack> getCanningResult(ItemStack container, ItemStack input, boolean ignoreAmount);

    /**
     * For each item, pairs of a meta and an (input, change) pair, mirroring the arguments of
     * addRepairRecipe.
     */
    Map<ICustomDamageItem, List<Tuple<Integer, Tuple<IRecipeInput, Integer>>>> getRepairMap();

    Map<ItemStack, List<Tuple<IRecipeInput, ItemStack>>> getCanningMap();

    // a fixed fuel value, or a multiplier of the fuel already in the can
    class FuelInfo {
        int amount;
        float multiplier;

        public FuelInfo(int amount, float multiplier) {
            this.amount = amount;
            this.multiplier = multiplier;
        }

        public int getAmount() {
            return this.amount;
        }

        public float getMultiplier() {
            return this.multiplier;
        }
    }
}
