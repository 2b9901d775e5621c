/*
 * A slot that takes only what its filter matches, and any item when it has no filter.
 */
package ic2.core.inventory.slots;

import ic2.core.inventory.base.IHasInventory;
import ic2.core.inventory.filters.IFilter;

import net.minecraft.item.ItemStack;

public class SlotCustom extends SlotBase {

    IFilter filter;

    public SlotCustom(IHasInventory inv, int index, int xPosition, int yPosition, IFilter filter) {
        super(inv, index, xPosition, yPosition);
        this.filter = filter;
    }

    @Override
    public boolean func_75214_a(ItemStack stack) {
        return this.filter == null || this.filter.matches(stack);
    }
}
