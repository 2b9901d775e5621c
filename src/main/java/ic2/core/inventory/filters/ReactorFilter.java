/*
 * Accepts a stack only when its item implements IBaseReactorComponent and that component's
 * canBePlacedIn agrees for this reactor. Every other stack is rejected, including those for which
 * func_190926_b is true.
 */
package ic2.core.inventory.filters;

import ic2.api.reactor.IBaseReactorComponent;
import ic2.api.reactor.IReactor;

import net.minecraft.item.ItemStack;

public class ReactorFilter implements IFilter {

    IReactor reactor;

    public ReactorFilter(IReactor tile) {
        reactor = tile;
    }

    @Override
    public boolean matches(ItemStack stack) {
        if (stack.func_190926_b()) {
            return false;
        }
        if (stack.func_77973_b() instanceof IBaseReactorComponent) {
            return ((IBaseReactorComponent) stack.func_77973_b()).canBePlacedIn(stack, reactor);
        }
        return false;
    }
}
