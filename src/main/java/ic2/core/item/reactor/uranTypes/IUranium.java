package ic2.core.item.reactor.uranTypes;

import net.minecraft.item.ItemStack;

public interface IUranium {
    // what the enricher stores to turn uranium ingots into this kind
    ItemStack getIngridient();

    // the points one ingredient item gives to the enricher's storage
    int getIngrientPoints();

    // EU per tick the enricher uses while enriching an ingot
    int getIngridientCost();

    ItemStack getUraniumIngot();

    boolean isReEnrichedUran();

    /**
     * This is the fresh rod of this kind for the given rod type.
     */
    ItemStack getRodType(RodType type);

    // what a rod of this kind turns into when it is worn out
    ItemStack getDepletedRod(RodType type);

    /**
     * Order matters: the ordinal is the meta offset of the rod, and getRodCount's exponent for 1,
     * 2 or 4 rods.
     */
    enum RodType {
        SingleRod,
        DualRod,
        QuadRod
    }
}
