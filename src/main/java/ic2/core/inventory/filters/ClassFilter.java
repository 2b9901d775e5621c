/*
 * Matches when the stack's func_77973_b result is an instance of the given class or interface,
 * subtypes included.
 */
package ic2.core.inventory.filters;

import net.minecraft.item.ItemStack;

public class ClassFilter implements IFilter {

    Class clz;

    public ClassFilter(Class type) {
        clz = type;
    }

    @Override
    public boolean matches(ItemStack stack) {
        if (stack.func_190926_b()) {
            return false;
        }
        return clz.isInstance(stack.func_77973_b());
    }
}
