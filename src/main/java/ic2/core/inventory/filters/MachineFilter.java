/*
 * Asks an IMachine's isValidInput after rejecting stacks for which func_190926_b is true; it has
 * no link to the abstract MachineFilter nested in CommonFilters.
 */
package ic2.core.inventory.filters;

import ic2.api.classic.tile.IMachine;

import net.minecraft.item.ItemStack;

public class MachineFilter implements IFilter {

    IMachine machine;

    public MachineFilter(IMachine machine) {
        this.machine = machine;
    }

    @Override
    public boolean matches(ItemStack stack) {
        if (stack.func_190926_b()) return false;
        return machine.isValidInput(stack);
    }
}
