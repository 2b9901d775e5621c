// Stands in for Minecraft's FurnaceRecipes: what each item smelts into.
package net.minecraft.item.crafting;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraftforge.oredict.OreDictionary;

public class FurnaceRecipes {

    private static final FurnaceRecipes INSTANCE = new FurnaceRecipes();

    private final Map<ItemStack, ItemStack> smeltingList = new LinkedHashMap<>();

    private FurnaceRecipes() {
        this.func_151394_a(new ItemStack(Blocks.field_150366_p), new ItemStack(Items.field_151042_j), 0.7F);
        this.func_151394_a(new ItemStack(Blocks.field_150352_o), new ItemStack(Items.field_151043_k), 1.0F);
        this.func_151394_a(new ItemStack(Blocks.field_150347_e), new ItemStack(Blocks.field_150348_b), 0.1F);
        this.func_151394_a(new ItemStack(Blocks.field_150364_r, 1, OreDictionary.WILDCARD_VALUE), new ItemStack(Items.field_151044_h, 1, 1), 0.15F);
    }

    public static FurnaceRecipes func_77602_a() {
        return INSTANCE;
    }

    /**
     * The experience is dropped here; the game stores it per output for the furnace to award.
     */
    public void func_151394_a(ItemStack input, ItemStack output, float experience) {
        this.smeltingList.put(input, output);
    }

    public Map<ItemStack, ItemStack> func_77599_b() {
        return this.smeltingList;
    }

    public ItemStack func_151395_a(ItemStack stack) {
        for (Map.Entry<ItemStack, ItemStack> entry : this.smeltingList.entrySet()) {
            if (OreDictionary.itemMatches(entry.getKey(), stack, false)) {
                return entry.getValue();
            }
        }
        return ItemStack.field_190927_a;
    }
}
