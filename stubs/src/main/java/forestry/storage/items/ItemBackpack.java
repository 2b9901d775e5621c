// Stands in for Forestry's ItemBackpack: a backpack.
package forestry.storage.items;

import net.minecraft.item.Item;

public class ItemBackpack extends Item {
}
