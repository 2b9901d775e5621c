/*
 * Keeps the canner's four tables. Fuel amounts with multipliers, and effect ids, are keyed by item
 * and metadata; repair recipes are kept per damageable item type, and canning recipes per
 * container stack. Item-keyed tables fall back from the exact metadata to a wildcard entry. Every
 * table is a linked map of lists or values, so a scanning lookup returns the first match in
 * registration order. The repair and canning getters hand out the maps themselves, so changes made
 * through them show in later lookups.
 */
package ic2.core.block.machine.recipes.managers;

import ic2.api.classic.recipe.machine.ICannerRegistry;
import ic2.api.item.ICustomDamageItem;
import ic2.api.recipe.IRecipeInput;
import ic2.core.util.helpers.ItemWithMeta;
import ic2.core.util.misc.StackUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Tuple;
import net.minecraftforge.oredict.OreDictionary;

public class CannerRegistry implements ICannerRegistry {
    Map<ItemWithMeta, FuelInfo> fuels = new LinkedHashMap<>();
    Map<ItemWithMeta, Integer> effects = new LinkedHashMap<>();
    Map<ICustomDamageItem, List<Tuple<Integer, Tuple<IRecipeInput, Integer>>>> repairs = new LinkedHashMap<>();
    Map<ItemStack, List<Tuple<IRecipeInput, ItemStack>>> canning = new LinkedHashMap<>();

    @Override
    public void registerFuelValue(ItemStack stack, int value) {
        FuelInfo old = this.getFuelInfo(stack);
        // The old multiplier is found through the wildcard fallback too: with a wildcard
        // multiplier of 1.5, registering 100 for metadata 2 stores (100, 1.5) under metadata 2.
        this.fuels.put(new ItemWithMeta(stack), new FuelInfo(value, old == null ? 0F : old.getMultiplier()));
    }

    @Override
    public void registerFuelMultiplier(ItemStack stack, float multiplier) {
        FuelInfo old = this.getFuelInfo(stack);
        // The same merge the other way round; with no earlier entry the amount is 0.
        this.fuels.put(new ItemWithMeta(stack), new FuelInfo(old == null ? 0 : old.getAmount(), multiplier));
    }

    @Override
    public void registerItemsForEffect(int effectID, ItemStack... items) {
        for (ItemStack stack : items) {
            // A later registration of the same item and metadata replaces its effect id.
            this.effects.put(new ItemWithMeta(stack), effectID);
        }
    }

    @Override
    public void registerCannerItem(ItemStack container, IRecipeInput input, ItemStack output) {
        // The lookup compares stacks, so a container equal to an existing key adds to that key's
        // list instead of making a second key.
        List<Tuple<IRecipeInput, ItemStack>> list = this.getCanningList(container);
        if (list == null) {
            list = new ArrayList<>();
            this.canning.put(container, list);
        }
        list.add(new Tuple<>(input, output));
    }

    @Override
    public void addRepairRecipe(ICustomDamageItem item, int meta, IRecipeInput input, int change) {
        this.repairs.computeIfAbsent(item, k -> new ArrayList<>()).add(new Tuple<>(meta, new Tuple<>(input, change)));
    }

    @Override
    public boolean hasCanningContainer(ItemStack stack) {
        return this.getCanningList(stack) != null;
    }

    @Override
    public int getEffectForItem(ItemStack stack) {
        Integer effect = this.get(this.effects, stack);
        // 0 stands for no effect.
        return effect == null ? 0 : effect;
    }

    @Override
    public FuelInfo getFuelInfo(ItemStack stack) {
        return this.get(this.fuels, stack);
    }

    @Override
    public List<FuelInfo> getAllFuelTypes() {
        // A new list, so changing it leaves the table alone.
        return new ArrayList<>(this.fuels.values());
    }

    @Override
    public Tuple<IRecipeInput, Integer> getRepairResult(ItemStack toRepair, ItemStack input, boolean ignoreAmount) {
        if (toRepair.func_190926_b() || input.func_190926_b()) {
            return null;
        }
        Item item = toRepair.func_77973_b();
        // Only ICustomDamageItem items can have repair entries.
        List<Tuple<Integer, Tuple<IRecipeInput, Integer>>> list = item instanceof ICustomDamageItem ? this.repairs.get(item) : null;
        if (list == null) {
            return null;
        }
        for (Tuple<Integer, Tuple<IRecipeInput, Integer>> entry : list) {
            int meta = entry.func_76341_a();
            // The first entry, in registration order, wins if its metadata is the wildcard or the
            // item's damage value and its input matches.
            if ((meta == OreDictionary.WILDCARD_VALUE || meta == toRepair.func_77960_j()) && this.matches(entry.func_76340_b().func_76341_a(), input, ignoreAmount)) {
                return entry.func_76340_b();
            }
        }
        return null;
    }

    @Override
    public Tuple<IRecipeInput, ItemStack> getCanningResult(ItemStack container, ItemStack input, boolean ignoreAmount) {
        List<Tuple<IRecipeInput, ItemStack>> list = this.getCanningList(container);
        // An empty container already gives null through getCanningList; an empty input is caught
        // here.
        if (list == null || input.func_190926_b()) {
            return null;
        }
        for (Tuple<IRecipeInput, ItemStack> entry : list) {
            if (this.matches(entry.func_76341_a(), input, ignoreAmount)) {
                return entry;
            }
        }
        return null;
    }

    @Override
    public Map<ICustomDamageItem, List<Tuple<Integer, Tuple<IRecipeInput, Integer>>>> getRepairMap() {
        return this.repairs;
    }

    @Override
    public Map<ItemStack, List<Tuple<IRecipeInput, ItemStack>>> getCanningMap() {
        return this.canning;
    }

    boolean matches(IRecipeInput recipe, ItemStack input, boolean ignoreAmount) {
        // With a recipe amount of 4, an input of 3 fails unless ignoreAmount is set.
        return recipe.matches(input) && (ignoreAmount || recipe.getAmount() <= input.func_190916_E());
    }

    List<Tuple<IRecipeInput, ItemStack>> getCanningList(ItemStack container) {
        if (container.func_190926_b()) {
            return null;
        }
        // A linear scan, since keys are compared with StackUtil.isStackEqual rather than by map
        // lookup.
        for (Map.Entry<ItemStack, List<Tuple<IRecipeInput, ItemStack>>> entry : this.canning.entrySet()) {
            if (StackUtil.isStackEqual(entry.getKey(), container)) {
                return entry.getValue();
            }
        }
        return null;
    }

    <T> T get(Map<ItemWithMeta, T> map, ItemStack stack) {
        // An empty stack never matches any entry.
        if (stack.func_190926_b()) {
            return null;
        }
        ItemWithMeta key = new ItemWithMeta(stack);
        T value = map.get(key);
        // Exact item and metadata first, then the wildcard form of the same item.
        return value != null ? value : map.get(key.toWildcard());
    }
}
