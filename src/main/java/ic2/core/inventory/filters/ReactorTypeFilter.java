/*
 * Matches reactor planner components whose getType for the given stack equals the configured
 * component type. The instanceof test alone screens out other items; there is no func_190926_b
 * check.
 */
package ic2.core.inventory.filters;

import ic2.api.classic.reactor.IReactorPlannerComponent;

import net.minecraft.item.ItemStack;

public class ReactorTypeFilter implements IFilter {

    IReactorPlannerComponent.ReactorComponentType type;

    public ReactorTypeFilter(IReactorPlannerComponent.ReactorComponentType comp) {
        type = comp;
    }

    @Override
    public boolean matches(ItemStack stack) {
        if (!(stack.func_77973_b() instanceof IReactorPlannerComponent)) {
            return false;
        }
        return ((IReactorPlannerComponent) stack.func_77973_b()).getType(stack) == type;
    }
}
