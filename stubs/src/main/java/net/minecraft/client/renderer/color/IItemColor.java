// Stands in for Minecraft's IItemColor: the tint of an item's tinted layers.
package net.minecraft.client.renderer.color;

import net.minecraft.item.ItemStack;

public interface IItemColor {

    int func_186726_a(ItemStack stack, int tintIndex);
}
