// Stands in for Forge's OreDictionary: ore names, each with the item stacks registered under it.
package net.minecraftforge.oredict;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class OreDictionary {

    public static final int WILDCARD_VALUE = 32767;

    private static final List<String> names = new ArrayList<>();
    private static final Map<String, NonNullList<ItemStack>> ores = new LinkedHashMap<>();

    static {
        // the vanilla entries Forge adds itself
        registerOre("ingotIron", new ItemStack(Items.field_151042_j));
        // Only part of the list: Forge also registers many more vanilla entries, such as gems,
        // dyes and stairs.
        registerOre("ingotGold", new ItemStack(Items.field_151043_k));
        registerOre("oreIron", Blocks.field_150366_p);
        registerOre("oreGold", Blocks.field_150352_o);
        registerOre("blockIron", Blocks.field_150339_S);
        registerOre("blockGold", Blocks.field_150340_R);
        registerOre("cobblestone", Blocks.field_150347_e);
        registerOre("stone", Blocks.field_150348_b);
        registerOre("dirt", Blocks.field_150346_d);
        registerOre("sand", Blocks.field_150354_m);
        registerOre("dustRedstone", new ItemStack(Items.field_151137_ax));
        registerOre("dustGlowstone", new ItemStack(Items.field_151114_aO));
        registerOre("logWood", new ItemStack(Blocks.field_150364_r, 1, WILDCARD_VALUE));
        registerOre("logWood", new ItemStack(Blocks.field_150363_s, 1, WILDCARD_VALUE));
        registerOre("plankWood", new ItemStack(Blocks.PLANKS, 1, WILDCARD_VALUE));
        registerOre("paper", new ItemStack(Items.field_151121_aF));
    }

    public static void registerOre(String name, Block block) {
        registerOre(name, new ItemStack(block, 1, WILDCARD_VALUE));
    }

    public static void registerOre(String name, ItemStack stack) {
        if (stack.func_190926_b()) {
            return;
        }
        getOres(name).add(stack.func_77946_l());
    }

    public static int getOreID(String name) {
        int id = names.indexOf(name);
        if (id < 0) {
            names.add(name);
            ores.put(name, NonNullList.func_191196_a());
            id = names.size() - 1;
        }
        return id;
    }

    public static String getOreName(int id) {
        return id >= 0 && id < names.size() ? names.get(id) : "Unknown";
    }

    public static NonNullList<ItemStack> getOres(String name) {
        getOreID(name);
        // Returns the live list that registerOre adds to, while Forge hands out an unmodifiable
        // view.
        return ores.get(name);
    }

    public static int[] getOreIDs(ItemStack stack) {
        List<Integer> found = new ArrayList<>();
        // An empty stack gives an empty array here, while Forge throws IllegalArgumentException.
        if (!stack.func_190926_b()) {
            for (int id = 0; id < names.size(); id++) {
                for (ItemStack ore : ores.get(names.get(id))) {
                    if (itemMatches(ore, stack, false)) {
                        found.add(id);
                        break;
                    }
                }
            }
        }
        int[] result = new int[found.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = found.get(i);
        }
        return result;
    }

    public static boolean itemMatches(ItemStack target, ItemStack input, boolean strict) {
        if (input.func_190926_b() || target.func_190926_b()) {
            return input.func_190926_b() && target.func_190926_b();
        }
        return target.func_77973_b() == input.func_77973_b() && ((target.func_77960_j() == WILDCARD_VALUE && !strict) || target.func_77960_j() == input.func_77960_j());
    }
}
