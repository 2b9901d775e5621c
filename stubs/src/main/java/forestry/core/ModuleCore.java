// Stands in for Forestry's ModuleCore: holds the core items.
package forestry.core;

import forestry.core.items.ItemRegistryCore;

public class ModuleCore {

    public static ItemRegistryCore items;
}
