// Stands in for Minecraft's EnumEnchantmentType: the kinds of item an enchantment goes on.
package net.minecraft.enchantment;

public enum EnumEnchantmentType {
    ARMOR,
    ARMOR_FEET,
    ARMOR_LEGS,
    ARMOR_CHEST,
    ARMOR_HEAD,
    BREAKABLE,
    DIGGER
}
