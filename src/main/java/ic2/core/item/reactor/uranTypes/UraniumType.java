/*
 * Holds one uranium kind's enricher data, plus prebuilt stacks for its three rod sizes and their
 * depleted forms. The getters hand back those stored stacks, the same objects on every call.
 */
package ic2.core.item.reactor.uranTypes;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class UraniumType implements IUranium {

    ItemStack ingot;
    ItemStack ingridient;
    int cost;
    int points;
    boolean reEnriched;
    /**
     * Indexed by RodType ordinal; both arrays are filled in the constructor.
     */
    ItemStack[] rods = new ItemStack[RodType.values().length];
    ItemStack[] depleted = new ItemStack[RodType.values().length];

    // the rods of kind number id are the metas id * 3 to id * 3 + 2 of the rod item, and so are its depleted rods
    public UraniumType(int id, Item rod, Item depletedRod, ItemStack ingot, ItemStack ingridient, int cost, int points, boolean reEnriched) {
        this.ingot = ingot;
        this.ingridient = ingridient;
        this.cost = cost;
        this.points = points;
        this.reEnriched = reEnriched;
        for (RodType type : RodType.values()) {
            // Kind 2 gives rod and depleted metas 6, 7 and 8 for single, dual and quad. The rod
            // item decodes this layout with meta / 3 and meta % 3.
            this.rods[type.ordinal()] = new ItemStack(rod, 1, id * 3 + type.ordinal());
            this.depleted[type.ordinal()] = new ItemStack(depletedRod, 1, id * 3 + type.ordinal());
        }
    }

    @Override
    public ItemStack getIngridient() {
        return this.ingridient;
    }

    @Override
    public int getIngrientPoints() {
        return this.points;
    }

    @Override
    public int getIngridientCost() {
        return this.cost;
    }

    @Override
    public ItemStack getUraniumIngot() {
        return this.ingot;
    }

    @Override
    public boolean isReEnrichedUran() {
        return this.reEnriched;
    }

    @Override
    public ItemStack getRodType(RodType type) {
        return this.rods[type.ordinal()];
    }

    @Override
    public ItemStack getDepletedRod(RodType type) {
        return this.depleted[type.ordinal()];
    }
}
