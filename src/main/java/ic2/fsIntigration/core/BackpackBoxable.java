/*
 * Predicate used as a hook. When tested against an item, it registers backpack and bee items with
 * the boxable-items registry as a side effect.
 */
package ic2.fsIntigration.core;

import com.google.common.base.Predicate;

import forestry.apiculture.items.ItemBeeGE;
import forestry.storage.items.ItemBackpack;

import ic2.core.item.recipe.BoxableItems;

import javax.annotation.Nullable;

import net.minecraft.item.Item;

public class BackpackBoxable implements Predicate<Item> {
    @Override
    public boolean apply(@Nullable Item item) {
        if (item instanceof ItemBackpack
         || item instanceof ItemBeeGE)
            BoxableItems.instance.registerItem(item);
        // Returns false for every item, including matches and null, so the predicate itself never
        // accepts anything. Registration happens only through the side effect above, and a null
        // item fails both instanceof checks.
        return false;
    }
}
