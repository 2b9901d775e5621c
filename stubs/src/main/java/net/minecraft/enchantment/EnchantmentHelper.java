// Stands in for Minecraft's EnchantmentHelper: reads the enchantments of stacks.
package net.minecraft.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

import net.minecraft.init.Enchantments;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public class EnchantmentHelper {

    // the vanilla enchantments are registered before a stack is read or enchanted
    static final Enchantment FIRST = Enchantments.field_92091_k;

    // Stacks carry no enchantments in the stand-in
    public static boolean func_190938_b(ItemStack stack) {
        return false;
    }

    // the "ench" list of the stack: id and level of each
    public static Map<Enchantment, Integer> func_82781_a(ItemStack stack) {
        Map<Enchantment, Integer> map = new LinkedHashMap<>();
        NBTTagList list = stack.func_77978_p() == null ? new NBTTagList() : stack.func_77978_p().func_150295_c("ench", 10);
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound entry = list.func_150305_b(i);
            map.put(Enchantment.REGISTRY.get(entry.func_74765_d("id")), (int) entry.func_74765_d("lvl"));
        }
        return map;
    }

    // one of the enchantments, picked at random, with a level for each ten levels of the enchanting
    public static ItemStack addRandomEnchantment(Random random, ItemStack stack, int level, boolean allowTreasure) {
        // Ignores allowTreasure and the item's kind here; Minecraft may add several weighted,
        // fitting enchantments.
        stack.func_77966_a(Enchantment.REGISTRY.get(random.nextInt(Enchantment.REGISTRY.size())), Math.max(1, level / 10));
        return stack;
    }

    public static int func_77506_a(Enchantment enchantment, ItemStack stack) {
        Integer level = func_82781_a(stack).get(enchantment);
        return level == null ? 0 : level;
    }
}
