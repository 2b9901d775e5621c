// Stands in for Minecraft's Enchantment: a kind of enchantment, numbered as it is made.
package net.minecraft.enchantment;

import java.util.ArrayList;
import java.util.List;

public class Enchantment {

    static final List<Enchantment> REGISTRY = new ArrayList<>();

    public Enchantment() {
        REGISTRY.add(this);
    }

    public static int getEnchantmentID(Enchantment enchantment) {
        return REGISTRY.indexOf(enchantment);
    }

    public boolean func_191560_c(Enchantment other) {
        return this != other;
    }
}
