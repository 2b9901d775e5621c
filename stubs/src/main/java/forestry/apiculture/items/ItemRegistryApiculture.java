// Stands in for Forestry's ItemRegistryApiculture: its bee-keeping items.
package forestry.apiculture.items;

import forestry.Forestry;
import net.minecraft.item.Item;

/**
 * Forestry's own registry has many more items, honey combs among them.
 */
public class ItemRegistryApiculture {

    public final Item frameImpregnated = Forestry.item("frame_impregnated");
    public final Item frameProven = Forestry.item("frame_proven");
    public final Item frameUntreated = Forestry.item("frame_untreated");
    public final Item imprinter = Forestry.item("imprinter");
    public final Item scoop = Forestry.item("scoop");
    public final Item smoker = Forestry.item("smoker");
}
