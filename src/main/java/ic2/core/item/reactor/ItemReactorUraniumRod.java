package ic2.core.item.reactor;

import ic2.core.item.reactor.uranTypes.IUranium;

import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;

// the fuel rods; types[0] is plain uranium, the others are the kinds the enricher makes
public class ItemReactorUraniumRod extends Item {

    public static IUranium[] types = new IUranium[0];

    public ItemReactorUraniumRod() {
        this.func_77627_a(true);
        this.setRegistryName(new ResourceLocation("ic2", "reactorUraniumRod"));
        this.func_77655_b("reactorUraniumRod");
    }
}
