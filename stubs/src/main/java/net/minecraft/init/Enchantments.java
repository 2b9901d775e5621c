// Stands in for Minecraft's Enchantments: the vanilla enchantments the mod names.
package net.minecraft.init;

import net.minecraft.enchantment.Enchantment;

public class Enchantments {

    public static final Enchantment field_92091_k = new Enchantment();
    public static final Enchantment field_185306_r = new Enchantment();
    public static final Enchantment field_185308_t = new Enchantment();
    public static final Enchantment field_185296_A = new Enchantment();
}
