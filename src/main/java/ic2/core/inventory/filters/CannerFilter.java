/*
 * Asks a canner tile's isValidInput whether a stack fits; stacks for which func_190926_b is true
 * are rejected before the tile is asked.
 */
package ic2.core.inventory.filters;

import ic2.core.block.machine.low.TileEntityCanner;

import net.minecraft.item.ItemStack;

public class CannerFilter implements IFilter {

    TileEntityCanner canner;

    public CannerFilter(TileEntityCanner tile) {
        this.canner = tile;
    }

    @Override
    public boolean matches(ItemStack stack) {
        if (stack.func_190926_b()) {
            return false;
        }
        return canner.isValidInput(stack);
    }
}
