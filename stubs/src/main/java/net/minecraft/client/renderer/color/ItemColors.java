// Stands in for Minecraft's ItemColors: where mods name the tint handlers of the items (drawing is a
// stand-in: nothing keeps them).
package net.minecraft.client.renderer.color;

import net.minecraft.item.Item;

public class ItemColors {

    public void registerItemColorHandler(IItemColor color, Item... items) {
    }
}
