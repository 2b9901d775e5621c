// Stands in for Forestry's ModuleArboriculture: holds the tree-keeping items.
package forestry.arboriculture;

import forestry.arboriculture.items.ItemRegistryArboriculture;

public class ModuleArboriculture {

    public static ItemRegistryArboriculture items;

    public static ItemRegistryArboriculture getItems() {
        return items;
    }
}
