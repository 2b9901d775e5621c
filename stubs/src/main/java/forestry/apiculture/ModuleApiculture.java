// Stands in for Forestry's ModuleApiculture: holds the bee-keeping items.
package forestry.apiculture;

import forestry.apiculture.items.ItemRegistryApiculture;

public class ModuleApiculture {

    public static ItemRegistryApiculture items;

    public static ItemRegistryApiculture getItems() {
        return items;
    }
}
