package ic2.api.classic.reactor;

import net.minecraft.item.ItemStack;

// an item a reactor makes and keeps
public interface IReactorProduct {
    /**
     * True for a stack the reactor made.
     */
    boolean isProduct(ItemStack stack);
}
