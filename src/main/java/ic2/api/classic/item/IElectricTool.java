/*
 * An electric tool that gives, per stack, its enchantment type and which enchantments are
 * specially supported or excluded.
 */
package ic2.api.classic.item;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnumEnchantmentType;
import net.minecraft.item.ItemStack;

public interface IElectricTool {
    EnumEnchantmentType getType(ItemStack stack);

    boolean isSpecialSupported(ItemStack stack, Enchantment ench);

    boolean isExcluded(ItemStack stack, Enchantment ench);
}
