/*
 * Keeps per-item registries of IBoxable and IMetalArmor handlers that sit beside the items
 * themselves. registerBoxable and registerMetalArmor each append a handler to a list kept for its
 * Item, so one item can carry several handlers. canBeStoredInToolbox asks each handler registered
 * for the stack's item, then falls back to the item's own IBoxable answer.
 */
package ic2.api.item;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class ItemWrapper {
    private static final Map<Item, List<IBoxable>> boxableItems = new HashMap<>();
    private static final Map<Item, List<IMetalArmor>> metalArmorItems = new HashMap<>();

    public static void registerBoxable(Item item, IBoxable boxable) {
        boxableItems.computeIfAbsent(item, key -> new ArrayList<>()).add(boxable);
    }

    public static void registerMetalArmor(Item item, IMetalArmor armor) {
        metalArmorItems.computeIfAbsent(item, key -> new ArrayList<>()).add(armor);
    }

    public static boolean canBeStoredInToolbox(ItemStack stack) {
        Item item = stack.func_77973_b();
        List<IBoxable> list = boxableItems.get(item);
        // Any single registered yes is enough, and the first one ends the search; an item with no
        // handlers goes straight to the fallback.
        if (list != null) {
            for (IBoxable boxable : list) {
                if (boxable.canBeStoredInToolbox(stack)) {
                    return true;
                }
            }
        }
        return item instanceof IBoxable && ((IBoxable) item).canBeStoredInToolbox(stack);
    }
}
