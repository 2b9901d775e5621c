// Stands in for Forestry's ItemRegistryCore: its core items (registered as forestry:<name>).
package forestry.core.items;

import forestry.Forestry;
import net.minecraft.item.Item;

public class ItemRegistryCore {

    public final Item circuitboards = Forestry.item("chipsets");
    public final Item pipette = Forestry.item("pipette");
    public final Item portableAlyzer = Forestry.item("portable_alyzer");
    public final Item solderingIron = Forestry.item("soldering_iron");
    public final Item tubes = Forestry.item("thermionic_tubes");
    public final Item wrench = Forestry.item("wrench");
}
