// Stands in for Forestry's ItemRegistryArboriculture: its tree-keeping items.
package forestry.arboriculture.items;

import forestry.Forestry;
import net.minecraft.item.Item;

public class ItemRegistryArboriculture {

    public final Item grafter = Forestry.item("grafter");
    public final Item grafterProven = Forestry.item("grafter_proven");
}
