/*
 * Hands every stack to the enchanter tile's isItemValidToEnchant without a func_190926_b check, so
 * that tile decides every case.
 */
package ic2.core.inventory.filters;

import ic2.core.block.machine.high.TileEntityElectricEnchanter;

import net.minecraft.item.ItemStack;

public class EnchanterFilter implements IFilter {

    TileEntityElectricEnchanter ench;

    public EnchanterFilter(TileEntityElectricEnchanter tile) {
        ench = tile;
    }

    @Override
    public boolean matches(ItemStack stack) {
        return ench.isItemValidToEnchant(stack);
    }
}
