// Stands in for Forge's ItemHandlerHelper.
package net.minecraftforge.items;

import java.util.Objects;

import net.minecraft.item.ItemStack;

public class ItemHandlerHelper {

    public static boolean canItemStacksStack(ItemStack a, ItemStack b) {
        if (a.func_190926_b() || b.func_190926_b() || a.func_77973_b() != b.func_77973_b() || a.func_77960_j() != b.func_77960_j()) {
            return false;
        }
        // Capabilities are not compared here, unlike Forge, which also requires them to be
        // compatible.
        return a.func_77976_d() > 1 && Objects.equals(a.func_77978_p(), b.func_77978_p());
    }
}
