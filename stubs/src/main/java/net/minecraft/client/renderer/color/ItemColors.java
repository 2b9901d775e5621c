// Stands in for Minecraft's ItemColors: the tint handlers of the items.
package net.minecraft.client.renderer.color;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.item.Item;

public class ItemColors {

    private final Map<Item, IItemColor> colors = new HashMap<>();

    public void registerItemColorHandler(IItemColor color, Item... items) {
        for (Item item : items) {
            this.colors.put(item, color);
        }
    }
}
