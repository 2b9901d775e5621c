package ic2.api.classic.item;

import net.minecraft.item.ItemStack;

// a blueprint that works its range in order rather than at random places
public interface ISortedTerraformerBP {

    /**
     * True when the blueprint must work its range in order.
     */
    boolean needsSortedLogic(ItemStack stack);
}
