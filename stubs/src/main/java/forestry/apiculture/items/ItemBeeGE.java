// Stands in for Forestry's ItemBeeGE: a bee.
package forestry.apiculture.items;

import net.minecraft.item.Item;

public class ItemBeeGE extends Item {
}
